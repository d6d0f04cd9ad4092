/*
 * Stand-in for Firebase Authentication, a sign-in service not served here: anonymous sign-in with
 * a generated uid, told to the auth-state listeners on the main thread. Only what the app calls.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** As Firebase does, a new listener is told the current state once. */
    public void addAuthStateListener(@NonNull final AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }

    /**
     * Unlike Firebase, signing out tells no auth-state listener.
     */
    public void signOut() {
        currentUser = null;
    }

    public void signInAnonymously() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
                for (AuthStateListener listener : new ArrayList<>(listeners))
                    listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }
}
