/*
 * Stand-in for Firebase's Transaction (see FirebaseDatabase).
 */
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final boolean success;

        Result(boolean success) {
            this.success = success;
        }
    }

    /**
     * The resultData argument is ignored here: runTransaction stores the MutableData passed to
     * doTransaction, whereas Firebase commits the data given to success.
     */
    public static Result success(MutableData resultData) {
        return new Result(true);
    }
}
