/*
 * Builds the HTTP Interceptor binding from ApplicationModule.providesInterceptor. The
 * PreferenceStore dependency arrives as a Provider and is resolved at the moment get runs, not
 * when the factory is constructed. Each get therefore creates a new TorrolioInterceptor around
 * whatever that provider returns.
 */
package com.torrolio.swurvalumni;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * A {@link Factory} for creating instances of {@link Interceptor}
 * from a {@link ApplicationModule}.
 */
public final class ApplicationModule_ProvidesInterceptorFactory implements Factory<Interceptor> {
  private final ApplicationModule module;
  /**
   * Held as a Provider so that resolving the store is deferred until an interceptor is actually
   * requested.
   */
  private final Provider<PreferenceStore> preferenceStoreProvider;

  public ApplicationModule_ProvidesInterceptorFactory(
      ApplicationModule module, Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Interceptor get() {
    // The store is fetched first and then passed to the module; a null interceptor from the module
    // throws a NullPointerException here.
    return Preconditions.checkNotNull(
        module.providesInterceptor(preferenceStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      ApplicationModule module, Provider<PreferenceStore> preferenceStoreProvider) {
    return new ApplicationModule_ProvidesInterceptorFactory(module, preferenceStoreProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providesInterceptor(PreferenceStore)}.
   */
  public static Interceptor proxyProvidesInterceptor(
      ApplicationModule module, PreferenceStore preferenceStore) {
    // Takes an already resolved store, so callers choose the instance and no null check is
    // applied.
    return module.providesInterceptor(preferenceStore);
  }
}
