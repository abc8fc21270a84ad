package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseStandIn;

import java.util.List;

/**
 * Stand-in for the realtime database's DatabaseReference: a path in the in-memory tree. Writes
 * apply at once; their Tasks and callbacks complete on the main looper.
 */
public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(FirebaseDatabase.segments(path, pathString));
    }

    /** A child with a new key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        return child(DatabaseStore.pushKey());
    }

    /** The last segment of the path, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Stores a map, list, String, number, Boolean or bean (by its getters); null removes. */
    public Task<Void> setValue(Object value) {
        DatabaseStore.set(path, DatabaseStore.toNode(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void removeValue(final CompletionListener listener) {
        DatabaseStore.set(path, null);
        FirebaseStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    /**
     * Runs the handler on the current value at once and stores its result if it succeeds;
     * onComplete follows on the main looper.
     */
    public void runTransaction(final Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        try {
            MutableData data = new MutableData(DatabaseStore.get(path));
            Transaction.Result result = handler.doTransaction(data);
            if (result != null) {
                DatabaseStore.set(path, result.node);
                committed = true;
            }
        } catch (RuntimeException e) {
            error = DatabaseError.fromException(e);
        }
        final DatabaseError finalError = error;
        final boolean finalCommitted = committed;
        final DataSnapshot snapshot = error != null ? null
                : new DataSnapshot(this, DatabaseStore.get(path));
        FirebaseStandIn.post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(finalError, finalCommitted, snapshot);
            }
        });
    }

    @Override
    DatabaseReference ref() {
        return this;
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
