// Stand-in for Firebase Firestore (a hosted database that can't be had): see README, "Stand-ins".
package com.google.firebase.firestore;

public class SetOptions {
  final boolean merge;

  private SetOptions(boolean merge) {
    this.merge = merge;
  }

  public static SetOptions merge() {
    return new SetOptions(true);
  }
}
