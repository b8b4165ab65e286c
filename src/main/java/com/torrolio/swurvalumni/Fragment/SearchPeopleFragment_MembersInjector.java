/*
 * Dagger members injector that fills the three @Inject fields of the people search fragment from
 * providers given at construction. injectMembers asks each provider for one value per call, in the
 * order service, message manager, session, and writes each value straight into the fragment's
 * field. The static inject methods let each field be set on its own. create is only a factory that
 * forwards to the constructor.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPeopleFragment_MembersInjector implements MembersInjector<SearchPeopleFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<CurrentUserSession> currentUserSessionProvider;

  public SearchPeopleFragment_MembersInjector(Provider<TorrolioService> torrolioServiceProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
  }

  public static MembersInjector<SearchPeopleFragment> create(
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    return new SearchPeopleFragment_MembersInjector(
        torrolioServiceProvider, messageManagerProvider, currentUserSessionProvider);
  }

  @Override
  public void injectMembers(SearchPeopleFragment instance) {
    // get() runs on every call, so whether the fragment receives a shared or a new instance
    // depends on how each provider is scoped, not on this class.
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
  }

  public static void injectTorrolioService(
      SearchPeopleFragment instance, TorrolioService torrolioService) {
    // The direct assignment requires the field to be at least package-visible, so the fragment's
    // @Inject fields cannot be made private.
    instance.torrolioService = torrolioService;
  }

  public static void injectMessageManager(
      SearchPeopleFragment instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectCurrentUserSession(
      SearchPeopleFragment instance, CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }
}
