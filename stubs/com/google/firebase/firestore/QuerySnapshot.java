/*
 * Holds only the documents list, unlike Firestore's QuerySnapshot, which also gives metadata and
 * document changes.
 */
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Firestore's QuerySnapshot: a query's documents in its order.
 */
public class QuerySnapshot {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    boolean sameAs(QuerySnapshot other) {
        if (other == null || other.documents.size() != documents.size()) {
            return false;
        }
        for (int i = 0; i < documents.size(); i++) {
            DocumentSnapshot a = documents.get(i);
            DocumentSnapshot b = other.documents.get(i);
            if (!a.getPath().equals(b.getPath()) || !Objects.equals(a.getFields(), b.getFields())) {
                return false;
            }
        }
        return true;
    }
}
