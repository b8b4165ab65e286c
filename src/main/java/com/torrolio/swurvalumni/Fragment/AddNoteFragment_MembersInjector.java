/*
 * Holds the provider for the note screen's single injected dependency. The static setter assigns
 * the package-private field directly, which relies on both classes sharing this package.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.TorrolioService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AddNoteFragment's torrolioService field from its provider when the fragment is injected.
 */
public final class AddNoteFragment_MembersInjector implements MembersInjector<AddNoteFragment> {
  private final Provider<TorrolioService> torrolioServiceProvider;

  public AddNoteFragment_MembersInjector(Provider<TorrolioService> torrolioServiceProvider) {
    this.torrolioServiceProvider = torrolioServiceProvider;
  }

  public static MembersInjector<AddNoteFragment> create(
      Provider<TorrolioService> torrolioServiceProvider) {
    return new AddNoteFragment_MembersInjector(torrolioServiceProvider);
  }

  @Override
  public void injectMembers(AddNoteFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice replaces the
    // field with whatever the provider returns at that time.
    injectTorrolioService(instance, torrolioServiceProvider.get());
  }

  public static void injectTorrolioService(AddNoteFragment instance, TorrolioService torrolioService) {
    instance.torrolioService = torrolioService;
  }
}
