/*
 * Hands out Firebase Auth and Realtime Database references from the default Firebase instances,
 * exposes the database path templates, and subscribes or unsubscribes the device from one
 * messaging topic. Apart from the single instance that getInstance creates, it holds no state of
 * its own.
 */
package com.dallevio.mainmenu.helpers;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Entry to the database, the sign-in and the push topic; the paths with %s take a key or a
 * filter.
 */
public class FirebaseHelper {

    private static final String GENRE_PATH = "genres";
    /**
     * Filling %s with a key "42", for example through String.format, gives books/42.
     */
    private static final String BOOK_PATH = "books/%s";
    private static final String BOOK_FILTER_PATH = "booksByGenre/%s";
    private static final String BOOK_VOTES_PATH = "votes/%s";
    private static final String BOOK_TOTAL_VOTES_PATH = "totalVotes";
    private static final String TOPIC = "latestbooks";

    private static FirebaseHelper instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static FirebaseHelper getInstance() {
        if (instance == null)
            instance = new FirebaseHelper();
        return instance;
    }

    public FirebaseAuth getFirebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    public DatabaseReference getDataReference(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    public String getGENRE_PATH() {
        return GENRE_PATH;
    }

    public String getBOOK_PATH() {
        return BOOK_PATH;
    }

    public String getBOOK_FILTER_PATH() {
        return BOOK_FILTER_PATH;
    }

    public String getBOOK_VOTES_PATH() {
        return BOOK_VOTES_PATH;
    }

    public String getBOOK_TOTAL_VOTES_PATH() {
        return BOOK_TOTAL_VOTES_PATH;
    }

    public static void subscribeUnsubscribeTopic(Context context, boolean subscribe) {
        // Both branches use the same fixed topic name, and the calls return without waiting for
        // the subscription change to complete.
        if (subscribe)
            FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC);
    }
}
