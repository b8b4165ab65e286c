/*
 * Fills the two injected fields of a SuccessfulJoinOrgFragment from providers held by this
 * injector. injectMembers takes one value from each provider per call, onboardingModel first and
 * then eventLogger, and hands each to a static setter that writes the fragment's package-visible
 * field directly.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.OnboardingModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessfulJoinOrgFragment_MembersInjector implements MembersInjector<SuccessfulJoinOrgFragment> {
  private final Provider<OnboardingModel> onboardingModelProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public SuccessfulJoinOrgFragment_MembersInjector(
      Provider<OnboardingModel> onboardingModelProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.onboardingModelProvider = onboardingModelProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SuccessfulJoinOrgFragment> create(
      Provider<OnboardingModel> onboardingModelProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new SuccessfulJoinOrgFragment_MembersInjector(onboardingModelProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(SuccessfulJoinOrgFragment instance) {
    // Each call asks the providers again; whether the same instances come back depends on how the
    // providers are scoped.
    injectOnboardingModel(instance, onboardingModelProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * Public static so a single field can be set without building an injector or a provider.
   */
  public static void injectOnboardingModel(
      SuccessfulJoinOrgFragment instance, OnboardingModel onboardingModel) {
    instance.onboardingModel = onboardingModel;
  }

  public static void injectEventLogger(
      SuccessfulJoinOrgFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
