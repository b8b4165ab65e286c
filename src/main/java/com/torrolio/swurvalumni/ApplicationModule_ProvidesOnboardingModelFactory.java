/*
 * Presents ApplicationModule.providesOnboardingModel() as a Dagger Factory. The factory holds only
 * the module, so each get returns a newly constructed OnboardingModel unless scoping around it
 * reuses one.
 */
package com.torrolio.swurvalumni;

import com.torrolio.swurvalumni.Model.OnboardingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating instances of {@link OnboardingModel}
 * from a {@link ApplicationModule}.
 */
public final class ApplicationModule_ProvidesOnboardingModelFactory
  implements Factory<OnboardingModel> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesOnboardingModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OnboardingModel get() {
    // Turns a null from the module into a NullPointerException with this message, so no null model
    // is injected.
    return Preconditions.checkNotNull(
        module.providesOnboardingModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingModel> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesOnboardingModelFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providesOnboardingModel()}.
   */
  public static OnboardingModel proxyProvidesOnboardingModel(ApplicationModule module) {
    // Plain delegation to the module; the null check in get is not applied.
    return module.providesOnboardingModel();
  }
}
