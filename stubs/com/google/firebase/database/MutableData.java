package com.google.firebase.database;

import com.google.firebase.StandInMapper;

/**
 * Stand-in for the realtime database's MutableData: the value a transaction reads and sets.
 */
public class MutableData {

    Object node;

    MutableData(Object node) {
        this.node = node;
    }

    /** The value as the given type (a number as Integer, Long or Double; a map as a bean). */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) StandInMapper.convert(DatabaseStore.toPlain(node), valueType);
    }

    public void setValue(Object value) {
        node = DatabaseStore.toNode(value);
    }
}
