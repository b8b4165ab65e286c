// Stand-in for Firebase Firestore (a hosted database that can't be had): see README, "Stand-ins".
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentReference {
  private final FirebaseFirestore firestore;
  private final String collectionPath;
  private final String id;

  DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
    this.firestore = firestore;
    this.collectionPath = collectionPath;
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public CollectionReference collection(String name) {
    return new CollectionReference(firestore, collectionPath + "/" + id + "/" + name);
  }

  /**
   * Returns nothing in this stub, unlike Firestore, whose set returns a Task.
   */
  public void set(Map<String, Object> data, SetOptions options) {
    firestore.write(collectionPath, id, data, options.merge);
  }
}
