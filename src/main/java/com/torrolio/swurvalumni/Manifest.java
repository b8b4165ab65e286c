/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.torrolio.swurvalumni;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.torrolio.swurvalumni.permission.C2D_MESSAGE";
  }
}
