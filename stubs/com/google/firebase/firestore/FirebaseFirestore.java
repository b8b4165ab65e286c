// Stand-in for Firebase Firestore (a hosted database that can't be had): see README, "Stand-ins".
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small in-memory document store for this process. Collections are keyed by path
 * ("channels", "channels/&lt;id&gt;/messages"), documents by id. Snapshot listeners get the current
 * documents when registered and again after every write to their collection, on the main thread.
 */
public class FirebaseFirestore {
  private static FirebaseFirestore instance;

  private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

  private final List<Query> listenedQueries = new ArrayList<>();
  private final List<EventListener<QuerySnapshot>> listeners = new ArrayList<>();

  public static synchronized FirebaseFirestore getInstance() {
    if (instance == null) {
      instance = new FirebaseFirestore();
    }
    return instance;
  }

  public CollectionReference collection(String path) {
    return new CollectionReference(this, path);
  }

  synchronized List<DocumentSnapshot> documents(String path) {
    List<DocumentSnapshot> documents = new ArrayList<>();
    Map<String, Map<String, Object>> collection = collections.get(path);
    if (collection != null) {
      for (Map.Entry<String, Map<String, Object>> document : collection.entrySet()) {
        documents.add(new DocumentSnapshot(document.getKey(), copy(document.getValue())));
      }
    }
    return documents;
  }

  void write(String path, String id, Map<String, Object> data, boolean merge) {
    List<Query> queries = new ArrayList<>();
    List<EventListener<QuerySnapshot>> affected = new ArrayList<>();
    synchronized (this) {
      Map<String, Map<String, Object>> collection = collections.get(path);
      if (collection == null) {
        collection = new LinkedHashMap<>();
        collections.put(path, collection);
      }
      Map<String, Object> document = collection.get(id);
      if (merge && document != null) {
        mergeInto(document, data);
      } else {
        collection.put(id, copy(data));
      }
      for (int i = 0; i < listenedQueries.size(); i++) {
        if (listenedQueries.get(i).path.equals(path)) {
          queries.add(listenedQueries.get(i));
          affected.add(listeners.get(i));
        }
      }
    }
    for (int i = 0; i < queries.size(); i++) {
      deliver(queries.get(i), affected.get(i));
    }
  }

  ListenerRegistration listen(Query query, final EventListener<QuerySnapshot> listener) {
    synchronized (this) {
      listenedQueries.add(query);
      listeners.add(listener);
    }
    deliver(query, listener);
    return new ListenerRegistration() {
      @Override
      public void remove() {
        synchronized (FirebaseFirestore.this) {
          int index = listeners.indexOf(listener);
          if (index != -1) {
            listeners.remove(index);
            listenedQueries.remove(index);
          }
        }
      }
    };
  }

  /**
   * The snapshot is taken when the main thread runs the delivery, so it holds the latest state. A
   * listener removed meanwhile gets nothing.
   */
  private void deliver(final Query query, final EventListener<QuerySnapshot> listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        synchronized (FirebaseFirestore.this) {
          if (!listeners.contains(listener)) {
            return;
          }
        }
        listener.onEvent(query.snapshot(), null);
      }
    });
  }

  /**
   * Nested maps are merged field by field, so one member's read flag keeps the others'.
   */
  @SuppressWarnings("unchecked")
  private static void mergeInto(Map<String, Object> target, Map<String, Object> data) {
    for (Map.Entry<String, Object> field : data.entrySet()) {
      Object current = target.get(field.getKey());
      if (current instanceof Map && field.getValue() instanceof Map) {
        mergeInto((Map<String, Object>) current, (Map<String, Object>) field.getValue());
      } else {
        target.put(field.getKey(), copyValue(field.getValue()));
      }
    }
  }

  private static HashMap<String, Object> copy(Map<String, Object> data) {
    HashMap<String, Object> copy = new HashMap<>();
    for (Map.Entry<String, Object> field : data.entrySet()) {
      copy.put(field.getKey(), copyValue(field.getValue()));
    }
    return copy;
  }

  @SuppressWarnings("unchecked")
  private static Object copyValue(Object value) {
    return value instanceof Map ? copy((Map<String, Object>) value) : value;
  }
}
