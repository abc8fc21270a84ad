package com.google.firebase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseStore;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirestoreStore;
import com.google.firebase.provider.FirebaseInitProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test and start hooks of the Firebase stand-ins in stubs/ (no such class in Firebase), and the
 * few helpers the stand-ins share.
 * <ul>
 * <li>{@link #reset()} signs out and empties the realtime database, Firestore and Storage. Tests
 * call it between tests, because Robolectric keeps static state in one sandbox.</li>
 * <li>{@link #load(String)} fills the realtime database and Firestore from a JSON text shaped like
 * stubs/seed-data.json:
 * <pre>
 * {"database":  {"config": {...}, "content": {...}},          the tree; each top-level key
 *                                                              replaces that node
 *  "firestore": {"feeds/articles/items/a01": {"title": "...", "timestamp": {"_timestamp": 1600000000000}},
 *                "users/uid": {...}}}                         document path: its fields
 * </pre>
 * In Firestore fields, an object {"_timestamp": millis} is a Timestamp. Either part may be left
 * out. Whole numbers load as Long, others as Double.</li>
 * </ul>
 */
public final class FirebaseStandIn {

    private static final String TIMESTAMP_KEY = "_timestamp";

    private FirebaseStandIn() {
    }

    /** Signs out and empties the database, Firestore and Storage, dropping their listeners. */
    public static void reset() {
        FirebaseAuth.getInstance().signOut();
        DatabaseStore.reset();
        FirestoreStore.reset();
        Context context = appContext();
        if (context != null) {
            deleteTree(storageDir());
        }
    }

    /** Loads the "database" and "firestore" parts of a seed JSON text (see the class comment). */
    public static void load(String json) {
        try {
            JSONObject seed = new JSONObject(json);
            JSONObject database = seed.optJSONObject("database");
            if (database != null) {
                for (Iterator<String> keys = database.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    FirebaseDatabase.getInstance().getReference(key).setValue(toJava(database.get(key), false));
                }
            }
            JSONObject firestore = seed.optJSONObject("firestore");
            if (firestore != null) {
                for (Iterator<String> paths = firestore.keys(); paths.hasNext(); ) {
                    String path = paths.next();
                    FirebaseFirestore.getInstance().document(path)
                            .set(toJava(firestore.getJSONObject(path), true));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad seed JSON: " + e.getMessage(), e);
        }
    }

    /** Runs the callback on the main looper, where the real SDK delivers its events. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * The application context, as kept by FirebaseInitProvider, or the running application's
     * when Android has not created that provider (Robolectric creates providers only on use).
     */
    public static Context appContext() {
        Context context = FirebaseInitProvider.appContext();
        if (context != null) {
            return context;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The folder in the app's cache that holds the Storage stand-in's files. */
    public static File storageDir() {
        return new File(appContext().getCacheDir(), "firebase-storage");
    }

    private static Object toJava(Object json, boolean timestamps) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (timestamps && object.length() == 1 && object.has(TIMESTAMP_KEY)) {
                return new Timestamp(new java.util.Date(object.getLong(TIMESTAMP_KEY)));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key), timestamps));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i), timestamps));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
