/*
 * Dagger members injector for the settings fragment. injectMembers takes one preference store and
 * one message manager from the providers held since construction and assigns them to the
 * fragment's fields, the store first. The static inject methods set each field on its own, and
 * create is a factory equivalent to the constructor.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<MessageManager> messageManagerProvider;

  public SettingsFragment_MembersInjector(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<MessageManager> messageManagerProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<MessageManager> messageManagerProvider) {
    return new SettingsFragment_MembersInjector(preferenceStoreProvider, messageManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each call asks the providers again, so injecting the same fragment twice replaces both
    // fields with whatever the providers return then.
    injectPreferenceStore(instance, preferenceStoreProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
  }

  public static void injectPreferenceStore(
      SettingsFragment instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectMessageManager(
      SettingsFragment instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }
}
