// Stand-in for Firebase Firestore (a hosted database that can't be had): see README, "Stand-ins".
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The documents of one collection that match every equality filter. A filter's field may be a
 * dotted path into nested maps, such as "members.12".
 */
public class Query {
  final FirebaseFirestore firestore;
  final String path;
  private final List<String> fields;
  private final List<Object> values;

  Query(FirebaseFirestore firestore, String path) {
    this(firestore, path, Collections.<String>emptyList(), Collections.emptyList());
  }

  private Query(FirebaseFirestore firestore, String path, List<String> fields, List<Object> values) {
    this.firestore = firestore;
    this.path = path;
    this.fields = fields;
    this.values = values;
  }

  public Query whereEqualTo(String field, Object value) {
    List<String> moreFields = new ArrayList<>(fields);
    List<Object> moreValues = new ArrayList<>(values);
    moreFields.add(field);
    moreValues.add(value);
    return new Query(firestore, path, moreFields, moreValues);
  }

  public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
    return firestore.listen(this, listener);
  }

  QuerySnapshot snapshot() {
    List<DocumentSnapshot> matching = new ArrayList<>();
    for (DocumentSnapshot document : firestore.documents(path)) {
      boolean matches = true;
      for (int i = 0; i < fields.size() && matches; i++) {
        matches = values.get(i).equals(valueAt(document.getData(), fields.get(i)));
      }
      if (matches) {
        matching.add(document);
      }
    }
    return new QuerySnapshot(matching);
  }

  private static Object valueAt(Map<?, ?> data, String fieldPath) {
    Object value = data;
    for (String key : fieldPath.split("\\.")) {
      if (!(value instanceof Map)) {
        return null;
      }
      value = ((Map<?, ?>) value).get(key);
    }
    return value;
  }
}
