/*
 * Fills ChooseOrgFragment's three injected fields. Each injectMembers call takes one instance from
 * each Provider and writes it straight into the fragment's package-visible fields. The static
 * inject methods each set one field and can be called on their own without any provider. The
 * constructor and create take the providers in the same order: service, onboarding model, logger.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseOrgFragment_MembersInjector implements MembersInjector<ChooseOrgFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<OnboardingModel> onboardingModelProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public ChooseOrgFragment_MembersInjector(
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<OnboardingModel> onboardingModelProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.onboardingModelProvider = onboardingModelProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<ChooseOrgFragment> create(
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<OnboardingModel> onboardingModelProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new ChooseOrgFragment_MembersInjector(
        torrolioServiceProvider, onboardingModelProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(ChooseOrgFragment instance) {
    // get() is called on every injection, so whether two fragments share an instance depends on
    // how each Provider is bound.
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectOnboardingModel(instance, onboardingModelProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectTorrolioService(
      ChooseOrgFragment instance, TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }

  public static void injectOnboardingModel(
      ChooseOrgFragment instance, OnboardingModel onboardingModel) {
    instance.onboardingModel = onboardingModel;
  }

  public static void injectEventLogger(
      ChooseOrgFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
