// Stand-in for Crashlytics (outside code that no registry serves): see README, "Stand-ins".
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit. The stand-in reports nothing; Fabric.with only logs that it started.
 */
public class Crashlytics extends Kit {
}
