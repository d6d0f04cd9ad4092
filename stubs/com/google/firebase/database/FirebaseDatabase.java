/*
 * Stand-in for the Firebase Realtime Database client, which is not served here: one JSON tree in
 * memory, loaded on first use from the file that the system property firebase.database.file names
 * (empty without one; loaded again when the property names another file). A file that cannot be
 * read makes the database unreachable: reads then end in onCancelled, transactions in onComplete
 * with the error and no data. Only what the app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    static final Gson GSON = new Gson();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private String loadedFrom;
    private Object root;
    private DatabaseError unreachable;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    /**
     * Accepts any key characters, unlike Firebase, which throws on '.', '#', '$', '[' or ']' in a
     * path.
     */
    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/"))
            if (!key.isEmpty())
                keys.add(key);
        return keys;
    }

    /** Runs a listener's answer on the main thread, after the caller has returned. */
    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    synchronized DatabaseError error() {
        load();
        return unreachable;
    }

    private void load() {
        String file = System.getProperty("firebase.database.file");
        if (loaded && (file == null ? loadedFrom == null : file.equals(loadedFrom)))
            return;
        loaded = true;
        loadedFrom = file;
        root = null;
        unreachable = null;
        if (file == null)
            return;
        try (Reader reader = new FileReader(file)) {
            root = toPlain(JsonParser.parseReader(reader));
        } catch (Exception e) {
            unreachable = new DatabaseError("The database is unreachable: " + e.getMessage());
        }
    }

    synchronized Object read(List<String> path) {
        load();
        Object node = root;
        for (String key : path)
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        load();
        if (path.isEmpty()) {
            root = toPlain(value);
            return;
        }
        if (!(root instanceof Map))
            root = new HashMap<String, Object>();
        Map<String, Object> node = (Map<String, Object>) root;
        for (String key : path.subList(0, path.size() - 1)) {
            if (!(node.get(key) instanceof Map))
                node.put(key, new HashMap<String, Object>());
            node = (Map<String, Object>) node.get(key);
        }
        String last = path.get(path.size() - 1);
        // Leaves an emptied parent map in place, where Firebase drops a node that has no children
        // left.
        if (value == null)
            node.remove(last);
        else
            node.put(last, toPlain(value));
    }

    /** A bean, a map or a value as Firebase keeps it: maps, strings, booleans, longs and doubles. */
    static Object toPlain(Object value) {
        return value == null ? null : toPlain(GSON.toJsonTree(value));
    }

    private static Object toPlain(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet())
                if (!entry.getValue().isJsonNull())
                    map.put(entry.getKey(), toPlain(entry.getValue()));
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            Map<String, Object> map = new HashMap<>();
            JsonArray array = (JsonArray) element;
            for (int i = 0; i < array.size(); i++)
                if (!array.get(i).isJsonNull())
                    map.put(String.valueOf(i), toPlain(array.get(i)));
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonNull())
            return null;
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean())
            return primitive.getAsBoolean();
        if (primitive.isString())
            return primitive.getAsString();
        double number = primitive.getAsDouble();
        if (number == Math.rint(number) && Math.abs(number) < 9.007199254740992E15)
            return (long) number;
        return number;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map))
            return value;
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet())
            map.put(entry.getKey(), copy(entry.getValue()));
        return map;
    }

    /** Maps a plain value onto a class, as getValue(Class) does. */
    static <T> T toClass(Object value, Class<T> type) {
        // Maps through Gson's field reflection, unlike Firebase, which maps public fields and
        // getter/setter pairs.
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), type);
    }

    static List<String> child(List<String> path, String child) {
        List<String> keys = new ArrayList<>(path);
        keys.addAll(split(child));
        return keys;
    }
}
