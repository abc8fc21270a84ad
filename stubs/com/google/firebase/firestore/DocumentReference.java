package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInMapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firestore's DocumentReference: a document path. Writes apply at once and their
 * Tasks complete on the main looper; update() of a missing document fails, as in Firestore.
 */
public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    /** Replaces the document with the fields of a map or bean. */
    public Task<Void> set(Object data) {
        FirestoreStore.put(path, FirestoreStore.merge(null, fields(data)));
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge(), sets the given fields and keeps the others. */
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> old = options.isMerge() ? FirestoreStore.get(path) : null;
        FirestoreStore.put(path, FirestoreStore.merge(old, fields(data)));
        return Tasks.forResult(null);
    }

    /** Sets fields (a dotted name reaches into a map) given as name, value, name, value... */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> old = FirestoreStore.get(path);
        if (old == null) {
            return Tasks.forException(
                    new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path, null));
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        nest(changes, field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            nest(changes, (String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        FirestoreStore.put(path, FirestoreStore.merge(old, changes));
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        FirestoreStore.put(path, null);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(path, FirestoreStore.get(path)));
    }

    private static Map<?, ?> fields(Object data) {
        return data instanceof Map ? (Map<?, ?>) data : StandInMapper.beanToMap(data);
    }

    @SuppressWarnings("unchecked")
    private static void nest(Map<String, Object> changes, String field, Object value) {
        String[] parts = field.split("\\.");
        Map<String, Object> map = changes;
        for (int i = 0; i < parts.length - 1; i++) {
            Object inner = map.get(parts[i]);
            if (!(inner instanceof Map)) {
                inner = new LinkedHashMap<String, Object>();
                map.put(parts[i], inner);
            }
            map = (Map<String, Object>) inner;
        }
        map.put(parts[parts.length - 1], value);
    }
}
