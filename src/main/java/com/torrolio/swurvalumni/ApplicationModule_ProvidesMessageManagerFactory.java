/*
 * Turns ApplicationModule.providesMessageManager() into a Dagger Factory. Each get makes the
 * module construct a new MessageManager over the default Firestore instance, and nothing is cached
 * in this class.
 */
package com.torrolio.swurvalumni;

import com.torrolio.swurvalumni.Model.MessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating instances of {@link MessageManager}
 * from a {@link ApplicationModule}.
 */
public final class ApplicationModule_ProvidesMessageManagerFactory
  implements Factory<MessageManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesMessageManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MessageManager get() {
    // A null manager from the module throws a NullPointerException carrying this message instead
    // of being injected.
    return Preconditions.checkNotNull(
        module.providesMessageManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesMessageManagerFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providesMessageManager()}.
   */
  public static MessageManager proxyProvidesMessageManager(ApplicationModule module) {
    // Calls the module directly, without the null check done in get.
    return module.providesMessageManager();
  }
}
