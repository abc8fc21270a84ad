package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's EventListener: gets each new result of a snapshot listener.
 */
public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
