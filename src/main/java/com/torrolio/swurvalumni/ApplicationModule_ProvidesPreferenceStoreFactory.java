/*
 * Wraps ApplicationModule.providesPreferenceStore() as a Dagger Factory. Each get constructs a new
 * PreferenceStore through the module, because this class keeps no instance of its own.
 */
package com.torrolio.swurvalumni;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating instances of {@link PreferenceStore}
 * from a {@link ApplicationModule}.
 */
public final class ApplicationModule_ProvidesPreferenceStoreFactory
  implements Factory<PreferenceStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesPreferenceStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PreferenceStore get() {
    // A null store from the module throws a NullPointerException with this message before it can
    // be injected.
    return Preconditions.checkNotNull(
        module.providesPreferenceStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesPreferenceStoreFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providesPreferenceStore()}.
   */
  public static PreferenceStore proxyProvidesPreferenceStore(ApplicationModule module) {
    // Delegates straight to the module, without the null check.
    return module.providesPreferenceStore();
  }
}
