package com.google.firebase.firestore;

/**
 * Stand-in for Firestore: collections and documents kept in memory by FirestoreStore.
 */
public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** The collection at a path such as "users" or "tests/uid/records". */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(trim(collectionPath));
    }

    /** The document at a path such as "users/uid". */
    public DocumentReference document(String documentPath) {
        return new DocumentReference(trim(documentPath));
    }

    private static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }
}
