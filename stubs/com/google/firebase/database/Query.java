package com.google.firebase.database;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the realtime database's Query: the node at a path, which value listeners watch.
 * Every value listener first gets the current value and then each change at or under the path,
 * on the main looper, until it is removed.
 */
public class Query {

    final List<String> path;

    Query(List<String> path) {
        this.path = Collections.unmodifiableList(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        DatabaseStore.listen(ref(), listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DatabaseStore.listen(ref(), listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        DatabaseStore.remove(path, listener);
    }

    DatabaseReference ref() {
        return new DatabaseReference(path);
    }
}
