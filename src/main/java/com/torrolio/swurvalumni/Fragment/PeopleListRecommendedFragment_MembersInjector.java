/*
 * Fills the three injected fields of PeopleListRecommendedFragment. The constructor keeps one
 * provider per field, and each injectMembers call takes one value from each provider and writes it
 * straight into the fragment. Because these are plain field writes from another class, the
 * fragment's fields must stay visible within this package. The static inject methods each set one
 * field, so they can also be called one at a time.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleListRecommendedFragment_MembersInjector implements MembersInjector<PeopleListRecommendedFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<CurrentUserSession> currentUserSessionProvider;

  public PeopleListRecommendedFragment_MembersInjector(Provider<TorrolioService> torrolioServiceProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
  }

  /**
   * Same result as calling the constructor.
   */
  public static MembersInjector<PeopleListRecommendedFragment> create(
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    return new PeopleListRecommendedFragment_MembersInjector(torrolioServiceProvider, messageManagerProvider, currentUserSessionProvider);
  }

  @Override
  public void injectMembers(PeopleListRecommendedFragment instance) {
    // Fields are set in this order: service, message manager, session. Each provider's get is
    // called once per injection.
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
  }

  public static void injectTorrolioService(PeopleListRecommendedFragment instance,
      TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }

  public static void injectMessageManager(PeopleListRecommendedFragment instance,
      MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectCurrentUserSession(PeopleListRecommendedFragment instance,
      CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }
}
