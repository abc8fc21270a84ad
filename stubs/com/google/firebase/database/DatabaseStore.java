package com.google.firebase.database;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.StandInMapper;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Part of the realtime database stand-in (no such class in Firebase): the one in-memory JSON tree
 * behind every database URL, and its value listeners. A node is a leaf (String, Long, Double,
 * Boolean) or a TreeMap of children in Firebase's key order; a node once stored is never changed,
 * so a write copies the maps on its path and snapshots can keep the nodes they were given.
 */
public final class DatabaseStore {

    /** Keys that are 32-bit integers (leading zeros allowed) come first in numeric order, then the others as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                // "01" and "1" are the same number: the shorter key comes first.
                return ia.equals(ib) ? a.length() - b.length() : ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static Object root;
    private static final List<Registration> registrations = new ArrayList<>();
    private static long lastPushTime;
    private static long pushCount;

    private DatabaseStore() {
    }

    /** Empties the tree and drops every listener. */
    public static synchronized void reset() {
        root = null;
        registrations.clear();
    }

    static synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Stores the node (null removes it) and tells the listeners whose value changed. */
    static void set(List<String> path, Object node) {
        List<Registration> changed = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        synchronized (DatabaseStore.class) {
            List<Object> before = new ArrayList<>();
            for (Registration r : registrations) {
                before.add(get(r.ref.path));
            }
            root = with(root, path, 0, node);
            for (int i = 0; i < registrations.size(); i++) {
                Registration r = registrations.get(i);
                Object after = get(r.ref.path);
                if (!Objects.equals(before.get(i), after)) {
                    changed.add(r);
                    values.add(after);
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) {
            deliver(changed.get(i), values.get(i));
        }
    }

    /** Delivers the current value now (posted) and, unless single, on every later change. */
    static void listen(DatabaseReference ref, ValueEventListener listener, boolean single) {
        Registration r = new Registration(ref, listener, single);
        Object value;
        synchronized (DatabaseStore.class) {
            if (!single) {
                registrations.add(r);
            }
            value = get(ref.path);
        }
        deliver(r, value);
    }

    static synchronized void remove(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener == listener && r.ref.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    /** A new child key; keys made later sort after earlier ones. */
    static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        lastPushTime = now;
        long count = ++pushCount;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 19; i >= 8; i--) {
            key[i] = PUSH_CHARS.charAt((int) (count % 64));
            count /= 64;
        }
        return new String(key);
    }

    /** A Java value as a node: maps, lists and arrays become children, beans their properties. */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(children, String.valueOf(e.getKey()), toNode(e.getValue()));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putChild(children, String.valueOf(i++), toNode(item));
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                putChild(children, String.valueOf(i), toNode(Array.get(value, i)));
            }
        } else {
            return toNode(StandInMapper.beanToMap(value));
        }
        return children.isEmpty() ? null : children;
    }

    /**
     * A node as plain Java values that the caller may change: a HashMap-like map of children, or
     * a list when the keys are 0, 1, 2... with at most half of them missing.
     */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        boolean list = true;
        for (Object key : map.keySet()) {
            Integer index = asInt((String) key);
            if (index == null || index < 0) {
                list = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (list && max < 2 * map.size()) {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                out.add(toPlain(map.get(String.valueOf(i))));
            }
            return out;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.put((String) e.getKey(), toPlain(e.getValue()));
        }
        return out;
    }

    static Object child(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) e.getKey(), e.getValue());
            }
        }
        String key = path.get(i);
        putChild(copy, key, with(copy.get(key), path, i + 1, value));
        return copy.isEmpty() ? null : copy;
    }

    private static void putChild(Map<String, Object> map, String key, Object node) {
        if (node == null) {
            map.remove(key);
        } else {
            map.put(key, node);
        }
    }

    private static void deliver(final Registration r, final Object value) {
        FirebaseStandIn.post(new Runnable() {
            @Override
            public void run() {
                boolean live;
                synchronized (DatabaseStore.class) {
                    live = r.single || registrations.contains(r);
                }
                if (live) {
                    r.listener.onDataChange(new DataSnapshot(r.ref, value));
                }
            }
        });
    }

    private static Integer asInt(String key) {
        if (key.isEmpty() || key.length() > 11 || key.equals("-")) {
            return null;
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final class Registration {
        final DatabaseReference ref;
        final ValueEventListener listener;
        final boolean single;

        Registration(DatabaseReference ref, ValueEventListener listener, boolean single) {
            this.ref = ref;
            this.listener = listener;
            this.single = single;
        }
    }
}
