/*
 * Dagger members injector that fills GDPRFragment's one field, the service, from its provider each
 * time injectMembers runs. The static injectTorrolioService sets it from a value the caller
 * already holds.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GDPRFragment_MembersInjector implements MembersInjector<GDPRFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  public GDPRFragment_MembersInjector(Provider<TorrolioService> torrolioServiceProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
  }

  public static MembersInjector<GDPRFragment> create(
      Provider<TorrolioService> torrolioServiceProvider) {
    return new GDPRFragment_MembersInjector(torrolioServiceProvider);
  }

  @Override
  public void injectMembers(GDPRFragment instance) {
    injectTorrolioService(instance, torrolioServiceProvider.get());
  }

  public static void injectTorrolioService(GDPRFragment instance, TorrolioService torrolioService) {
    // A direct field write, so the field must stay non-private.
    instance.torrolioService = torrolioService;
  }
}
