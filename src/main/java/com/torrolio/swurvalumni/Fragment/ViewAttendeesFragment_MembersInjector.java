/*
 * Fills the three injected fields of a ViewAttendeesFragment (service, message manager and user
 * session) from the providers given at construction. injectMembers takes one value from each
 * provider per call, in that order, and passes them to static setters that assign the fragment's
 * package-visible fields directly. ViewAttendeesFragment.onCreate asks the application component
 * to inject it, and setupPeopleList later uses all three fields.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewAttendeesFragment_MembersInjector implements MembersInjector<ViewAttendeesFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<CurrentUserSession> currentUserSessionProvider;

  public ViewAttendeesFragment_MembersInjector(Provider<TorrolioService> torrolioServiceProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the same providers.
   */
  public static MembersInjector<ViewAttendeesFragment> create(
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    return new ViewAttendeesFragment_MembersInjector(torrolioServiceProvider, messageManagerProvider, currentUserSessionProvider);
  }

  @Override
  public void injectMembers(ViewAttendeesFragment instance) {
    // Each get may build a new instance or return an existing one, as the provider decides.
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
  }

  /**
   * Public static so one field can be set on its own without building an injector.
   */
  public static void injectTorrolioService(ViewAttendeesFragment instance,
      TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }

  public static void injectMessageManager(ViewAttendeesFragment instance,
      MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectCurrentUserSession(ViewAttendeesFragment instance,
      CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }
}
