/*
 * Exposes ApplicationModule.providesEventLogger() as a Dagger Factory. The factory holds only the
 * module and caches nothing, so each get yields a new EventLogger and relies on outside scoping
 * for reuse.
 */
package com.torrolio.swurvalumni;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating instances of {@link EventLogger}
 * from a {@link ApplicationModule}.
 */
public final class ApplicationModule_ProvidesEventLoggerFactory implements Factory<EventLogger> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesEventLoggerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EventLogger get() {
    // Rejects a null logger with a NullPointerException before it reaches any injected field.
    return Preconditions.checkNotNull(
        module.providesEventLogger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventLogger> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesEventLoggerFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providesEventLogger()}.
   */
  public static EventLogger proxyProvidesEventLogger(ApplicationModule module) {
    // Direct call with no null check, unlike get.
    return module.providesEventLogger();
  }
}
