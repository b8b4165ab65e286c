/*
 * Fills the onboardingModel field of a WebViewFragment from the provider given at construction.
 * injectMembers takes one value per call and assigns it through the static setter, which writes
 * the package-visible field directly. WebViewFragment.onCreate asks the application component to
 * inject it, and its WebViewClient callbacks later write sign-in results to this model.
 */
package com.torrolio.swurvalumni.Fragment;

import com.torrolio.swurvalumni.Model.OnboardingModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<OnboardingModel> onboardingModelProvider;

  public WebViewFragment_MembersInjector(Provider<OnboardingModel> onboardingModelProvider) {
    this.onboardingModelProvider = onboardingModelProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<OnboardingModel> onboardingModelProvider) {
    return new WebViewFragment_MembersInjector(onboardingModelProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    injectOnboardingModel(instance, onboardingModelProvider.get());
  }

  /**
   * Public static so the field can be set without building an injector.
   */
  public static void injectOnboardingModel(WebViewFragment instance,
      OnboardingModel onboardingModel) {
    instance.onboardingModel = onboardingModel;
  }
}
