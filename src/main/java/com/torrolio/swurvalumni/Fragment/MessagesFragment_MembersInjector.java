/*
 * Fills MessagesFragment's four @Inject fields from Dagger providers. The constructor and create
 * only store the providers, so no dependency is obtained until injection. injectMembers asks each
 * provider for one value per call and writes it into the fragment's package-visible field through
 * the static inject methods. Those methods can also be called one at a time.
 */
package com.torrolio.swurvalumni.Fragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  /**
   * Asked on every injectMembers call; whether it hands back a shared or a new instance depends on
   * its binding.
   */
  private final Provider<FirebaseFirestore> firebaseFirestoreProvider;

  private final Provider<CurrentUserSession> currentUserSessionProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<TorrolioService> torrolioServiceProvider;

  public MessagesFragment_MembersInjector(
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<CurrentUserSession> currentUserSessionProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<TorrolioService> torrolioServiceProvider) {
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.torrolioServiceProvider = torrolioServiceProvider;
  }

  /**
   * Builds the same injector as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<MessagesFragment> create(
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<CurrentUserSession> currentUserSessionProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<TorrolioService> torrolioServiceProvider) {
    return new MessagesFragment_MembersInjector(
        firebaseFirestoreProvider,
        currentUserSessionProvider,
        messageManagerProvider,
        torrolioServiceProvider);
  }

  /**
   * The order of the four assignments has no effect here, since the fragment reads none of these
   * fields until onCreateView.
   */
  @Override
  public void injectMembers(MessagesFragment instance) {
    injectFirebaseFirestore(instance, firebaseFirestoreProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectTorrolioService(instance, torrolioServiceProvider.get());
  }

  public static void injectFirebaseFirestore(
      MessagesFragment instance, FirebaseFirestore firebaseFirestore) {
    instance.firebaseFirestore = firebaseFirestore;
  }

  public static void injectCurrentUserSession(
      MessagesFragment instance, CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }

  public static void injectMessageManager(
      MessagesFragment instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectTorrolioService(MessagesFragment instance, TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }
}
