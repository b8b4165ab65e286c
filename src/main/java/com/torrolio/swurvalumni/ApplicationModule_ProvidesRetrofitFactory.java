/*
 * Dagger factory for Retrofit. get pulls an OkHttpClient from its provider and hands it to
 * ApplicationModule.providesRetrofit, so resolving Retrofit first resolves the client, and through
 * that client's factory, the interceptor. Whether these are shared between calls depends on the
 * providers passed in.
 */
package com.torrolio.swurvalumni;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for creating instances of {@link Retrofit}
 * from a {@link ApplicationModule}.
 */
public final class ApplicationModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvidesRetrofitFactory(
      ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // If the module returns null, this fails at once rather than handing a null Retrofit to the
    // service factory.
    return Preconditions.checkNotNull(
        module.providesRetrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvidesRetrofitFactory(module, okHttpClientProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providesRetrofit(OkHttpClient)}.
   */
  public static Retrofit proxyProvidesRetrofit(ApplicationModule module, OkHttpClient okHttpClient) {
    return module.providesRetrofit(okHttpClient);
  }
}
