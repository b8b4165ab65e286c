/*
 * Supplies PeopleListBookmarkedFragment's three @Inject fields from Dagger providers. The
 * constructor and create only keep the providers. injectMembers pulls one value from each provider
 * and assigns it through the static inject methods, which write the package-visible fields
 * directly.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleListBookmarkedFragment_MembersInjector implements MembersInjector<PeopleListBookmarkedFragment> {
  /**
   * Read in injectMembers, not at construction, so building the injector does not obtain the
   * service.
   */
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<CurrentUserSession> currentUserSessionProvider;

  public PeopleListBookmarkedFragment_MembersInjector(
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
  }

  /**
   * Returns a new injector on each call.
   */
  public static MembersInjector<PeopleListBookmarkedFragment> create(
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    return new PeopleListBookmarkedFragment_MembersInjector(
        torrolioServiceProvider, messageManagerProvider, currentUserSessionProvider);
  }

  /**
   * Called from onCreate() through the application component. Until then torrolioService is null,
   * which setUserVisibleHint() relies on.
   */
  @Override
  public void injectMembers(PeopleListBookmarkedFragment instance) {
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
  }

  /**
   * Once this field is set, setUserVisibleHint starts loading the list.
   */
  public static void injectTorrolioService(
      PeopleListBookmarkedFragment instance, TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }

  /**
   * Handed on to each PeopleAdapter the fragment builds.
   */
  public static void injectMessageManager(
      PeopleListBookmarkedFragment instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectCurrentUserSession(
      PeopleListBookmarkedFragment instance, CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }
}
