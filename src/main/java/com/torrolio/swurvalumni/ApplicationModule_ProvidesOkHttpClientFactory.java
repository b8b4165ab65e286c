/*
 * Dagger factory that builds the OkHttpClient by passing the interceptor from its provider to
 * ApplicationModule.providesOkHttpClient. Each call to get asks the provider for an interceptor
 * and rejects a null client. The static proxy calls the module method directly with an interceptor
 * the caller supplies, and it does no null check.
 */
package com.torrolio.swurvalumni;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * A {@link Factory} for creating instances of {@link OkHttpClient}
 * from a {@link ApplicationModule}.
 */
public final class ApplicationModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;
  private final Provider<Interceptor> torrolioInterceptorProvider;

  public ApplicationModule_ProvidesOkHttpClientFactory(
      ApplicationModule module, Provider<Interceptor> torrolioInterceptorProvider) {
    this.module = module;
    this.torrolioInterceptorProvider = torrolioInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null from the module throws NullPointerException here with this message, instead of
    // reaching Retrofit as a null client.
    return Preconditions.checkNotNull(
        module.providesOkHttpClient(torrolioInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ApplicationModule module, Provider<Interceptor> torrolioInterceptorProvider) {
    return new ApplicationModule_ProvidesOkHttpClientFactory(module, torrolioInterceptorProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providesOkHttpClient(Interceptor)}.
   */
  public static OkHttpClient proxyProvidesOkHttpClient(
      ApplicationModule module, Interceptor torrolioInterceptor) {
    return module.providesOkHttpClient(torrolioInterceptor);
  }
}
