// Stand-in for Firebase Firestore (a hosted database that can't be had): see README, "Stand-ins".
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {

  CollectionReference(FirebaseFirestore firestore, String path) {
    super(firestore, path);
  }

  public DocumentReference document(String id) {
    return new DocumentReference(firestore, path, id);
  }

  /**
   * Stores the data under a new id. The write is local, so the task is already complete.
   */
  public Task<DocumentReference> add(Map<String, Object> data) {
    DocumentReference document = document(UUID.randomUUID().toString().replace("-", ""));
    firestore.write(path, document.getId(), data, false);
    return Tasks.forResult(document);
  }
}
