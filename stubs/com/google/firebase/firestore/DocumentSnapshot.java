package com.google.firebase.firestore;

import com.google.firebase.StandInMapper;

import java.util.Map;

/**
 * Stand-in for Firestore's DocumentSnapshot: a document's fields when it was read. toObject fills
 * a bean by its setters or fields, passing over fields it has no property for.
 */
public class DocumentSnapshot {

    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The field's value (a dotted name reaches into a map), or null. */
    public Object get(String field) {
        Object node = data;
        for (String part : field.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : StandInMapper.mapToBean(data, valueType);
    }

    String getPath() {
        return path;
    }

    Map<String, Object> getFields() {
        return data;
    }
}
