// Stand-in for Fabric (outside code that no registry serves): see README, "Stand-ins".
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Starts nothing remote: it logs which kits the app hands it.
 */
public class Fabric {

  public static void with(Context context, Kit... kits) {
    for (Kit kit : kits) {
      Log.i("Fabric", "started " + kit.getClass().getSimpleName());
    }
  }
}
