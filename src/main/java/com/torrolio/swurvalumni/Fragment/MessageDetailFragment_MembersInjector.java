/*
 * Sets MessageDetailFragment's four injected fields, each from its own provider. injectMembers
 * fills them in a fixed order: the user session, the message manager, the Firestore instance and
 * the event logger. It asks each provider for exactly one value on every call, so two fragments
 * get the same object only if that provider returns a shared instance. Each static inject method
 * assigns one field directly, so a single dependency can be set without providers. Nothing here
 * checks for null: whatever a provider returns is stored as it is.
 */
package com.torrolio.swurvalumni.Fragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.torrolio.swurvalumni.EventLogger;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injection asks for fresh values.
 */
public final class MessageDetailFragment_MembersInjector implements MembersInjector<MessageDetailFragment> {
  private final Provider<CurrentUserSession> currentUserSessionProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<FirebaseFirestore> firebaseFirestoreProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public MessageDetailFragment_MembersInjector(
      Provider<CurrentUserSession> currentUserSessionProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.currentUserSessionProvider = currentUserSessionProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<MessageDetailFragment> create(
      Provider<CurrentUserSession> currentUserSessionProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new MessageDetailFragment_MembersInjector(
        currentUserSessionProvider,
        messageManagerProvider,
        firebaseFirestoreProvider,
        eventLoggerProvider);
  }

  @Override
  public void injectMembers(MessageDetailFragment instance) {
    // All four fields are set before the fragment's onCreate returns, so its later lifecycle
    // methods and click handlers can use them.
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectFirebaseFirestore(instance, firebaseFirestoreProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectCurrentUserSession(
      MessageDetailFragment instance, CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }

  public static void injectMessageManager(
      MessageDetailFragment instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectFirebaseFirestore(
      MessageDetailFragment instance, FirebaseFirestore firebaseFirestore) {
    instance.firebaseFirestore = firebaseFirestore;
  }

  public static void injectEventLogger(
      MessageDetailFragment instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
