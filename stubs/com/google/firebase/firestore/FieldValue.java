package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

/**
 * Stand-in for Firestore's FieldValue: a field value worked out when it is written.
 * serverTimestamp() is the time of the write; increment(n) adds n to the field's number (a
 * missing or non-number field becomes n).
 */
public abstract class FieldValue {

    private FieldValue() {
    }

    abstract Object apply(Object previous);

    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object apply(Object previous) {
                return Timestamp.now();
            }
        };
    }

    public static FieldValue increment(final long l) {
        return new FieldValue() {
            @Override
            Object apply(Object previous) {
                if (previous instanceof Long) {
                    return (Long) previous + l;
                }
                return previous instanceof Double ? (Double) previous + l : (Object) l;
            }
        };
    }
}
