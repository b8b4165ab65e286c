// Stand-in for Fabric's kit type (outside code that no registry serves): see README, "Stand-ins".
package io.fabric.sdk.android;

/**
 * Something Fabric.with starts; here it only has a name to log.
 */
public abstract class Kit {
}
