/*
 * Gives OnboardActivity its four injected fields by holding one Dagger Provider per field and,
 * when injectMembers runs, taking a value from each provider and writing it straight into the
 * activity's package-visible fields. The static create method builds the same object as the
 * constructor, and each static inject method sets one field on its own, which injectMembers calls
 * in turn. OnboardActivity's onCreate reads preferenceStore right after its inject call, so these
 * fields have to be filled by then.
 */
package com.torrolio.swurvalumni.Activity;

import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.PreferenceStore;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardActivity_MembersInjector
    implements MembersInjector<OnboardActivity> {
  /**
   * Providers are kept unresolved; a value is only taken from each one inside injectMembers, so
   * whether every injection gets a new or a shared instance is up to the provider.
   */
  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<CurrentUserSession> currentUserSessionProvider;

  private final Provider<OnboardingModel> onboardingModelProvider;

  public OnboardActivity_MembersInjector(
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<CurrentUserSession> currentUserSessionProvider,
      Provider<OnboardingModel> onboardingModelProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
    this.onboardingModelProvider = onboardingModelProvider;
  }

  public static MembersInjector<OnboardActivity> create(
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<CurrentUserSession> currentUserSessionProvider,
      Provider<OnboardingModel> onboardingModelProvider) {
    return new OnboardActivity_MembersInjector(
        preferenceStoreProvider,
        torrolioServiceProvider,
        currentUserSessionProvider,
        onboardingModelProvider);
  }

  @Override
  public void injectMembers(OnboardActivity instance) {
    // Each provider's get is called exactly once per injection, in field order, and the result is
    // assigned with no null check, so a provider returning null leaves that field null in the
    // activity.
    injectPreferenceStore(instance, preferenceStoreProvider.get());
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
    injectOnboardingModel(instance, onboardingModelProvider.get());
  }

  /**
   * These setters take a ready value rather than a provider, so a single field can be set directly
   * without building the whole injector.
   */
  public static void injectPreferenceStore(
      OnboardActivity instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectTorrolioService(OnboardActivity instance, TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }

  public static void injectCurrentUserSession(
      OnboardActivity instance, CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }

  public static void injectOnboardingModel(
      OnboardActivity instance, OnboardingModel onboardingModel) {
    instance.onboardingModel = onboardingModel;
  }
}
