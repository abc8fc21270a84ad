package com.google.firebase.firestore;

import java.util.ArrayList;

/**
 * Stand-in for Firestore's CollectionReference: a collection path; as a Query, all its documents.
 */
public class CollectionReference extends Query {

    CollectionReference(String path) {
        super(path, new ArrayList<String>(), new ArrayList<Direction>());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(collectionPath + "/" + documentPath);
    }
}
