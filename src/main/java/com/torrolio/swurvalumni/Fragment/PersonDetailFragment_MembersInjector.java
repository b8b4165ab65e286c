/*
 * Fills the three injected fields of PersonDetailFragment: the service, the message manager and
 * the session. One provider per field is kept at construction, and injectMembers takes a value
 * from each provider and assigns it directly. Because the assignments are plain field writes,
 * those fields must stay visible within this package. The static inject methods set single fields
 * and can be used on their own.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonDetailFragment_MembersInjector implements MembersInjector<PersonDetailFragment> {
  /**
   * Each provider is asked for a value on every injectMembers call, not once here.
   */
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<CurrentUserSession> currentUserSessionProvider;

  public PersonDetailFragment_MembersInjector(Provider<TorrolioService> torrolioServiceProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
  }

  public static MembersInjector<PersonDetailFragment> create(
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    // Same result as the constructor.
    return new PersonDetailFragment_MembersInjector(torrolioServiceProvider, messageManagerProvider, currentUserSessionProvider);
  }

  @Override
  public void injectMembers(PersonDetailFragment instance) {
    // The service is set first, then the message manager, then the session. Each get is called
    // once per instance injected.
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
  }

  public static void injectTorrolioService(PersonDetailFragment instance,
      TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }

  public static void injectMessageManager(PersonDetailFragment instance,
      MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectCurrentUserSession(PersonDetailFragment instance,
      CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }
}
