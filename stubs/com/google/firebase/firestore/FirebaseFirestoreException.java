package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's FirebaseFirestoreException: why a Firestore operation failed.
 */
public class FirebaseFirestoreException extends Exception {

    public FirebaseFirestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
