// Stand-in for Firebase Firestore (a hosted database that can't be had): see README, "Stand-ins".
package com.google.firebase.firestore;

/**
 * The in-memory store never fails, so listeners always get null here.
 */
public class FirebaseFirestoreException extends Exception {
}
