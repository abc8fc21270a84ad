package com.google.firebase.firestore;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.StandInMapper;
import com.google.firebase.Timestamp;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the Firestore stand-in (no such class in Firebase): the documents in memory, by path
 * ("users/uid", "tests/uid/records/id"), and the queries' snapshot listeners. Field values are
 * String, Boolean, Long, Double, Timestamp, Map, List or null; a stored document map is never
 * changed, so a write stores a new map and snapshots keep the one they were given.
 */
public final class FirestoreStore {

    private static final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private static final List<Registration> registrations = new ArrayList<>();

    private FirestoreStore() {
    }

    /** Removes every document and drops every listener. */
    public static synchronized void reset() {
        documents.clear();
        registrations.clear();
    }

    static synchronized Map<String, Object> get(String path) {
        return documents.get(path);
    }

    /** Stores the document's fields (null deletes it) and tells the queries whose result changed. */
    static void put(String path, Map<String, Object> data) {
        List<Registration> changed = new ArrayList<>();
        List<QuerySnapshot> results = new ArrayList<>();
        synchronized (FirestoreStore.class) {
            if (data == null) {
                documents.remove(path);
            } else {
                documents.put(path, Collections.unmodifiableMap(data));
            }
            for (Registration r : registrations) {
                QuerySnapshot result = run(r.query);
                if (!result.sameAs(r.last)) {
                    r.last = result;
                    changed.add(r);
                    results.add(result);
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) {
            deliver(changed.get(i), results.get(i));
        }
    }

    static ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        final Registration r = new Registration(query, listener);
        QuerySnapshot result;
        synchronized (FirestoreStore.class) {
            result = run(query);
            r.last = result;
            registrations.add(r);
        }
        deliver(r, result);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                synchronized (FirestoreStore.class) {
                    registrations.remove(r);
                }
            }
        };
    }

    /**
     * The documents of the query's collection in id order, then sorted by its orderBy fields;
     * documents lacking one of those fields are left out.
     */
    static synchronized QuerySnapshot run(final Query query) {
        List<DocumentSnapshot> found = new ArrayList<>();
        String prefix = query.collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix).entrySet()) {
            String path = e.getKey();
            if (!path.startsWith(prefix)) {
                break;
            }
            String id = path.substring(prefix.length());
            if (id.contains("/") || !hasFields(e.getValue(), query.orderFields)) {
                continue;
            }
            found.add(new DocumentSnapshot(path, e.getValue()));
        }
        Collections.sort(found, new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                boolean descending = false;
                for (int i = 0; i < query.orderFields.size(); i++) {
                    descending = query.directions.get(i) == Query.Direction.DESCENDING;
                    String field = query.orderFields.get(i);
                    int c = compareValues(a.get(field), b.get(field));
                    if (c != 0) {
                        return descending ? -c : c;
                    }
                }
                int c = a.getId().compareTo(b.getId());
                return descending ? -c : c;
            }
        });
        return new QuerySnapshot(found);
    }

    /**
     * A field value as stored: numbers as Long or Double, Dates as Timestamps, beans as maps of
     * their properties; FieldValue.increment adds to the previous value, serverTimestamp is now.
     */
    static Object toValue(Object value, Object previous) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof FieldValue) {
            return ((FieldValue) value).apply(previous);
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        // A Character is stored as a one-letter String here, while Firestore's mapper rejects
        // Character values.
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (value instanceof Map) {
            return merge(null, (Map<?, ?>) value);
        }
        // Java arrays are stored as lists here, while Firestore's mapper rejects arrays and
        // accepts only Lists.
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    list.add(toValue(item, null));
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    list.add(toValue(Array.get(value, i), null));
                }
            }
            return list;
        }
        return merge(null, StandInMapper.beanToMap(value));
    }

    /** A copy of the fields with the given ones set; nested maps are merged into nested maps. */
    static Map<String, Object> merge(Map<String, Object> fields, Map<?, ?> changes) {
        Map<String, Object> out = fields == null ? new LinkedHashMap<String, Object>()
                : new LinkedHashMap<>(fields);
        for (Map.Entry<?, ?> e : changes.entrySet()) {
            String key = String.valueOf(e.getKey());
            Object previous = out.get(key);
            // Nested maps are always merged here, so update() with a map value keeps the map's
            // other keys, unlike Firestore, which replaces the whole field.
            if (e.getValue() instanceof Map && previous instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> nested = (Map<String, Object>) previous;
                out.put(key, merge(nested, (Map<?, ?>) e.getValue()));
            } else {
                out.put(key, toValue(e.getValue(), previous));
            }
        }
        return out;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, then others. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Number) {
            // NaN sorts after every other number here, unlike Firestore, which puts NaN before all
            // other numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Timestamp) {
            return ((Timestamp) a).compareTo((Timestamp) b);
        }
        // Strings, lists and maps compare by Java's UTF-16 order of toString() here, while
        // Firestore orders strings by their UTF-8 bytes and compares arrays element by element.
        return a == null ? 0 : a.toString().compareTo(b.toString());
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }

    private static boolean hasFields(Map<String, Object> data, List<String> fields) {
        for (String field : fields) {
            Object node = data;
            for (String part : field.split("\\.")) {
                if (!(node instanceof Map) || !((Map<?, ?>) node).containsKey(part)) {
                    return false;
                }
                node = ((Map<?, ?>) node).get(part);
            }
        }
        return true;
    }

    private static void deliver(final Registration r, final QuerySnapshot result) {
        FirebaseStandIn.post(new Runnable() {
            @Override
            public void run() {
                boolean live;
                synchronized (FirestoreStore.class) {
                    live = registrations.contains(r);
                }
                if (live) {
                    r.listener.onEvent(result, null);
                }
            }
        });
    }

    private static final class Registration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        QuerySnapshot last;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
