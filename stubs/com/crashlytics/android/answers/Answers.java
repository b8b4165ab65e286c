// Stand-in for Crashlytics Answers (an analytics service that can't be had): see README,
// "Stand-ins".
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the name of every custom event it is given, in order, and logs it; nothing is sent.
 */
public class Answers {
  private static final Answers INSTANCE = new Answers();

  private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<String>());

  public static Answers getInstance() {
    return INSTANCE;
  }

  public void logCustom(CustomEvent event) {
    loggedEvents.add(event.getName());
    Log.i("Answers", "custom event " + event.getName());
  }

  public List<String> getLoggedEvents() {
    return loggedEvents;
  }
}
