/*
 * Adapts ApplicationModule.currentUserSession() to Dagger's Factory interface. It stores nothing
 * but the module, so every get call builds a fresh CurrentUserSession, and sharing one instance
 * depends on the singleton scope applied around it.
 */
package com.torrolio.swurvalumni;

import com.torrolio.swurvalumni.Model.CurrentUserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating instances of {@link CurrentUserSession}
 * from a {@link ApplicationModule}.
 */
public final class ApplicationModule_CurrentUserSessionFactory
  implements Factory<CurrentUserSession> {
  private final ApplicationModule module;

  public ApplicationModule_CurrentUserSessionFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CurrentUserSession get() {
    // A null return from the module becomes a NullPointerException carrying this message, instead
    // of being handed to an injection site.
    return Preconditions.checkNotNull(
        module.currentUserSession(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrentUserSession> create(ApplicationModule module) {
    return new ApplicationModule_CurrentUserSessionFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#currentUserSession()}.
   */
  public static CurrentUserSession proxyCurrentUserSession(ApplicationModule module) {
    // Calls the module directly, skipping the null check that get performs.
    return module.currentUserSession();
  }
}
