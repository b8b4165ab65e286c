/*
 * Dagger members injector for the sign-in fragment. It holds five providers: the service, the
 * onboarding model, the preference store, the current user session and the event logger.
 * injectMembers takes one value from each provider per call, in that order, and writes it directly
 * into the fragment's matching @Inject field. The static per-field methods allow a single
 * dependency to be set on its own, and create only forwards its arguments to the constructor.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.PreferenceStore;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  /**
   * The fragment never sets this model to SUCCESS or CANCELLED itself; it only reads those states
   * in onResume. Whether it sees the state set elsewhere therefore depends on this provider
   * handing out a shared instance.
   */
  private final Provider<OnboardingModel> onboardingModelProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<CurrentUserSession> currentUserSessionProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public SignInFragment_MembersInjector(Provider<TorrolioService> torrolioServiceProvider,
      Provider<OnboardingModel> onboardingModelProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<CurrentUserSession> currentUserSessionProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.onboardingModelProvider = onboardingModelProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<SignInFragment> create(Provider<TorrolioService> torrolioServiceProvider,
      Provider<OnboardingModel> onboardingModelProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<CurrentUserSession> currentUserSessionProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new SignInFragment_MembersInjector(torrolioServiceProvider, onboardingModelProvider, preferenceStoreProvider, currentUserSessionProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    // Call order does not matter to the fragment, since no setter reads another field. Each get()
    // may return a new or a shared instance, depending on how the binding is scoped.
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectOnboardingModel(instance, onboardingModelProvider.get());
    injectPreferenceStore(instance, preferenceStoreProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectTorrolioService(SignInFragment instance, TorrolioService torrolioService) {
    // The direct assignment requires the field to be at least package-visible, so the fragment's
    // @Inject fields cannot be made private.
    instance.torrolioService = torrolioService;
  }

  public static void injectOnboardingModel(SignInFragment instance, OnboardingModel onboardingModel) {
    instance.onboardingModel = onboardingModel;
  }

  public static void injectPreferenceStore(SignInFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectCurrentUserSession(SignInFragment instance,
      CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }

  public static void injectEventLogger(SignInFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
