// Stand-in for Firebase Firestore (a hosted database that can't be had): see README, "Stand-ins".
package com.google.firebase.firestore;

import java.util.Map;

/**
 * A copy of one document's fields at the time of the snapshot.
 */
public class DocumentSnapshot {
  private final String id;
  private final Map<String, Object> data;

  DocumentSnapshot(String id, Map<String, Object> data) {
    this.id = id;
    this.data = data;
  }

  public String getId() {
    return id;
  }

  public Object get(String field) {
    return data.get(field);
  }

  Map<String, Object> getData() {
    return data;
  }
}
