package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage: files kept in a folder of the app's cache
 * (FirebaseStandIn.storageDir()).
 */
public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
