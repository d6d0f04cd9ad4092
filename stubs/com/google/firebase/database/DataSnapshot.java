/*
 * Stand-in for Firebase's DataSnapshot (see FirebaseDatabase).
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * Children always come back as a map, where Firebase gives a List for array-like integer keys.
     */
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    public <T> T getValue(Class<T> type) {
        return FirebaseDatabase.toClass(value, type);
    }

    /** In the query's order, or by key for a plain read. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            List<String> keys = new ArrayList<>();
            for (Object childKey : map.keySet())
                keys.add((String) childKey);
            if (!(value instanceof LinkedHashMap))
                Collections.sort(keys, Query.KEY_ORDER);
            for (String childKey : keys)
                children.add(new DataSnapshot(childKey, map.get(childKey)));
        }
        return children;
    }
}
