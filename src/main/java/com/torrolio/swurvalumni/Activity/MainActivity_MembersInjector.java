/*
 * Fills MainActivity's five @Inject fields from Dagger providers. The constructor, or create,
 * stores one provider per field; injectMembers then calls get on each provider and assigns the
 * result through the static inject methods in a fixed order. Assignment is direct, so the target
 * fields must stay non-private and this class must stay in MainActivity's package. Whether get
 * returns a shared or a fresh instance depends on how each provider is bound.
 */
package com.torrolio.swurvalumni.Activity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<OnboardingModel> onboardingModelProvider;
  private final Provider<CurrentUserSession> currentUserSessionProvider;
  private final Provider<FirebaseFirestore> firebaseFirestoreProvider;
  private final Provider<MessageManager> messageManagerProvider;
  private final Provider<PreferenceStore> preferenceStoreProvider;

  public MainActivity_MembersInjector(Provider<OnboardingModel> onboardingModelProvider,
      Provider<CurrentUserSession> currentUserSessionProvider,
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.onboardingModelProvider = onboardingModelProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  /**
   * Same as the constructor; each parameter has a distinct provider type, so passing them in the
   * wrong order fails to compile.
   */
  public static MembersInjector<MainActivity> create(
      Provider<OnboardingModel> onboardingModelProvider,
      Provider<CurrentUserSession> currentUserSessionProvider,
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new MainActivity_MembersInjector(
        onboardingModelProvider,
        currentUserSessionProvider,
        firebaseFirestoreProvider,
        messageManagerProvider,
        preferenceStoreProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks every provider again, so injecting the same activity twice replaces all five
    // fields.
    injectOnboardingModel(instance, onboardingModelProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
    injectFirebaseFirestore(instance, firebaseFirestoreProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectPreferenceStore(instance, preferenceStoreProvider.get());
  }

  /**
   * The static setters let one field be set on its own, for example on a hand-built instance
   * without a full injector.
   */
  public static void injectOnboardingModel(
      MainActivity instance, OnboardingModel onboardingModel) {
    instance.onboardingModel = onboardingModel;
  }

  public static void injectCurrentUserSession(
      MainActivity instance, CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }

  public static void injectFirebaseFirestore(
      MainActivity instance, FirebaseFirestore firebaseFirestore) {
    instance.firebaseFirestore = firebaseFirestore;
  }

  public static void injectMessageManager(
      MainActivity instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectPreferenceStore(
      MainActivity instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
