/*
 * Wraps ApplicationModule.providesFirebaseFirestore() as a Dagger Factory. Each get delegates to
 * the module, which returns FirebaseFirestore.getInstance(), so repeated calls yield the library's
 * default instance rather than anything built here.
 */
package com.torrolio.swurvalumni;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating instances of {@link FirebaseFirestore}
 * from a {@link ApplicationModule}.
 */
public final class ApplicationModule_ProvidesFirebaseFirestoreFactory
  implements Factory<FirebaseFirestore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesFirebaseFirestoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFirestore get() {
    // A null from the module throws a NullPointerException with this message, so injection fails
    // where the binding is resolved.
    return Preconditions.checkNotNull(
        module.providesFirebaseFirestore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseFirestore> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesFirebaseFirestoreFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providesFirebaseFirestore()}.
   */
  public static FirebaseFirestore proxyProvidesFirebaseFirestore(ApplicationModule module) {
    // Same delegation as get, but without the null check.
    return module.providesFirebaseFirestore();
  }
}
