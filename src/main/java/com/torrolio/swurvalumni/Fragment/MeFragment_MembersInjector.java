/*
 * Sets MeFragment's two injected fields from providers. injectMembers asks each provider for one
 * value per call, so whether fragments share a service or session depends on how those providers
 * are scoped. The static inject methods set a single field directly, without a provider.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  private final Provider<CurrentUserSession> currentUserSessionProvider;

  public MeFragment_MembersInjector(
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
    this.currentUserSessionProvider = currentUserSessionProvider;
  }

  public static MembersInjector<MeFragment> create(
      Provider<TorrolioService> torrolioServiceProvider,
      Provider<CurrentUserSession> currentUserSessionProvider) {
    return new MeFragment_MembersInjector(torrolioServiceProvider, currentUserSessionProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {
    // The service is set before the session. Both are in place before onCreate returns, which
    // fetchData relies on.
    injectTorrolioService(instance, torrolioServiceProvider.get());
    injectCurrentUserSession(instance, currentUserSessionProvider.get());
  }

  public static void injectTorrolioService(MeFragment instance, TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }

  public static void injectCurrentUserSession(
      MeFragment instance, CurrentUserSession currentUserSession) {
    instance.currentUserSession = currentUserSession;
  }
}
