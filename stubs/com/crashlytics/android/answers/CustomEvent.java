// Stand-in for Answers' CustomEvent (outside code that no registry serves): see README, "Stand-ins".
package com.crashlytics.android.answers;

/**
 * A named analytics event.
 */
public class CustomEvent {
  private final String name;

  public CustomEvent(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
