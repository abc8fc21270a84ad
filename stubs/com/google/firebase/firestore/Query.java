package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firestore's Query: the documents of one collection, sorted by the orderBy fields
 * (documents lacking such a field are left out), then by id.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final String collectionPath;
    final List<String> orderFields;
    final List<Direction> directions;

    Query(String collectionPath, List<String> orderFields, List<Direction> directions) {
        this.collectionPath = collectionPath;
        this.orderFields = Collections.unmodifiableList(orderFields);
        this.directions = Collections.unmodifiableList(directions);
    }

    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> order = new ArrayList<>(directions);
        fields.add(field);
        order.add(direction);
        return new Query(collectionPath, fields, order);
    }

    /**
     * Delivers the current result on the main looper, and again after every write that changes
     * it, until the registration is removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return FirestoreStore.listen(this, listener);
    }
}
