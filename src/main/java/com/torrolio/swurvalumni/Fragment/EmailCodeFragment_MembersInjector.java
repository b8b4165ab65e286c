/*
 * Fills EmailCodeFragment's three injected fields. Each injectMembers call takes one instance from
 * each Provider and writes it straight into the fragment's package-visible fields. Unlike
 * ChooseOrgFragment_MembersInjector, the constructor and create take the onboarding model provider
 * first and the service provider second, so callers must pass arguments in that order.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailCodeFragment_MembersInjector implements MembersInjector<EmailCodeFragment> {
  private final Provider<OnboardingModel> onboardingModelProvider;

  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public EmailCodeFragment_MembersInjector(
      Provider<OnboardingModel> onboardingModelProvider,
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.onboardingModelProvider = onboardingModelProvider;
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<EmailCodeFragment> create(
      Provider<OnboardingModel> onboardingModelProvider,
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new EmailCodeFragment_MembersInjector(
        onboardingModelProvider, torrolioServiceProvider, eventLoggerProvider);
  }

  /**
   * Fields are set in the order model, service, logger, and none of the assignments depends on
   * another.
   */
  @Override
  public void injectMembers(EmailCodeFragment instance) {
    injectOnboardingModel(instance, onboardingModelProvider.get());
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Each static setter writes one field and can be used without any Provider.
   */
  public static void injectOnboardingModel(
      EmailCodeFragment instance, OnboardingModel onboardingModel) {
    instance.onboardingModel = onboardingModel;
  }

  public static void injectTorrolioService(
      EmailCodeFragment instance, TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }

  public static void injectEventLogger(
      EmailCodeFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
