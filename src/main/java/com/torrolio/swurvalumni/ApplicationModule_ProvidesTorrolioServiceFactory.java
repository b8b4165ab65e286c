/*
 * Produces the TorrolioService binding from ApplicationModule.providesTorrolioService. The
 * Retrofit dependency comes through a Provider that is resolved on every get call. Each get then
 * asks Retrofit to create a fresh proxy of the service interface, so reuse of one proxy depends on
 * scoping outside this class.
 */
package com.torrolio.swurvalumni;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for creating instances of {@link TorrolioService}
 * from a {@link ApplicationModule}.
 */
public final class ApplicationModule_ProvidesTorrolioServiceFactory
  implements Factory<TorrolioService> {
  private final ApplicationModule module;
  /**
   * The Retrofit instance is looked up lazily through this provider, once per get.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_ProvidesTorrolioServiceFactory(
      ApplicationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TorrolioService get() {
    // Retrofit is resolved first and passed to the module; a null service throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesTorrolioService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TorrolioService> create(
      ApplicationModule module, Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_ProvidesTorrolioServiceFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providesTorrolioService(Retrofit)}.
   */
  public static TorrolioService proxyProvidesTorrolioService(ApplicationModule module, Retrofit retrofit) {
    // Uses the caller's Retrofit directly and skips the null check.
    return module.providesTorrolioService(retrofit);
  }
}
