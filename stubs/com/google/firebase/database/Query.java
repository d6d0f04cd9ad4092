/*
 * Stand-in for Firebase's Query (see FirebaseDatabase): ordering by a child as Firebase orders it,
 * startAt(value, key), limitToFirst, and single-value listeners answered on the main thread.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    /** Keys that are 32-bit integers first, in numeric order, then the others as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null)
                return x.compareTo(y);
            if (x != null || y != null)
                return x != null ? -1 : 1;
            return a.compareTo(b);
        }
    };

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final Object[] start;
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, String orderBy, Object[] start, int limit) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.limit = limit;
    }

    /**
     * A second orderBy call replaces the first here, unlike Firebase, which throws
     * IllegalArgumentException when an order is already set.
     */
    public Query orderByChild(String child) {
        return new Query(database, path, child, start, limit);
    }

    public Query startAt(double value, String key) {
        return new Query(database, path, orderBy, new Object[]{value, key}, limit);
    }

    /**
     * Zero or a negative limit means no limit in this stub, unlike Firebase, which throws
     * IllegalArgumentException for a limit that is not positive.
     */
    public Query limitToFirst(int limit) {
        return new Query(database, path, orderBy, start, limit);
    }

    /**
     * This does nothing here, unlike Firebase, which keeps the location's data synced in its local
     * cache.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        database.post(new Runnable() {
            @Override
            public void run() {
                DatabaseError error = database.error();
                if (error != null)
                    listener.onCancelled(error);
                else
                    listener.onDataChange(new DataSnapshot(key(), select(database.read(path))));
            }
        });
    }

    /** The children of value that the query keeps, in its order. */
    @SuppressWarnings("unchecked")
    private Object select(Object value) {
        if (!(value instanceof Map) || (orderBy == null && start == null && limit == 0))
            return value;
        final Map<String, Object> children = (Map<String, Object>) value;
        List<String> keys = new ArrayList<>(children.keySet());
        Comparator<String> order = new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int byValue = compareValues(orderValue(children.get(a)), orderValue(children.get(b)));
                return byValue != 0 ? byValue : KEY_ORDER.compare(a, b);
            }
        };
        Collections.sort(keys, order);
        Map<String, Object> selected = new LinkedHashMap<>();
        for (String key : keys) {
            if (limit > 0 && selected.size() == limit)
                break;
            int fromStart = start == null ? 0 : compareValues(orderValue(children.get(key)), start[0]);
            if (fromStart > 0 || (fromStart == 0 && (start == null || KEY_ORDER.compare(key, (String) start[1]) >= 0)))
                selected.put(key, children.get(key));
        }
        return selected.isEmpty() ? null : selected;
    }

    private Object orderValue(Object child) {
        return orderBy != null && child instanceof Map ? ((Map<?, ?>) child).get(orderBy) : null;
    }

    /** Missing first, then false, true, numbers, strings and objects. */
    static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0)
            return rank;
        if (a instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String)
            return ((String) a).compareTo((String) b);
        if (a instanceof Boolean)
            return Boolean.compare((Boolean) a, (Boolean) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null)
            return 0;
        if (value instanceof Boolean)
            return (Boolean) value ? 2 : 1;
        if (value instanceof Number)
            return 3;
        return value instanceof String ? 4 : 5;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
