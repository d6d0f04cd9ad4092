/*
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): children, updates and
 * transactions on the in-memory tree.
 */
package com.google.firebase.database;

import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null, 0);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, FirebaseDatabase.child(this.path, path));
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet())
            database.write(FirebaseDatabase.child(path, entry.getKey()), entry.getValue());
    }

    /**
     * Runs the handler on the main thread on the current value and stores its result; while the
     * database is unreachable the transaction waits, as Firebase's does offline.
     */
    public void runTransaction(final Transaction.Handler handler) {
        database.post(new Runnable() {
            @Override
            public void run() {
                if (database.error() != null) {
                    handler.onComplete(database.error(), false, null);
                    return;
                }
                MutableData data = new MutableData(database.read(path));
                // Called once with the stored value, while Firebase may first pass null and then
                // retry.
                Transaction.Result result = handler.doTransaction(data);
                if (result.success)
                    database.write(path, data.value);
                handler.onComplete(null, result.success, new DataSnapshot(key(), database.read(path)));
            }
        });
    }
}
