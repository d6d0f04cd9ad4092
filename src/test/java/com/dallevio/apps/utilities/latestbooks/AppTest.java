/*
 * Base for the app's Robolectric tests. Each test fills the data map with genres, books and votes.
 * start() then writes the map as JSON to a temporary file and launches the app on it through Host.
 * The view helpers (fragment, click, drawFrames, nextStarted) need start() to have set main.
 * prefs(), string() and read() go straight to the application or the database. resetSharedState
 * runs before every test to clear static billing values and the Firebase sign-in, which would
 * otherwise carry over between tests in one JVM.
 */
package com.dallevio.apps.utilities.latestbooks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Starts the app from SplashActivity on a small database that each test makes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Holds the database files; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Root of the JSON tree that writeData saves; its nested keys become database paths such as
     * books/101.
     */
    protected final Map<String, Object> data = new HashMap<>();
    protected Host host;
    protected MainActivity main;

    @Before
    public void resetSharedState() {
        SingletonInAppBilling.setLastNewReleaseId(0);
        SingletonInAppBilling.setLastTopId(0);
        SingletonInAppBilling.setHaveDonationPRO1(false);
        SingletonInAppBilling.setHaveDonationPRO2(false);
        SingletonInAppBilling.setHaveDonationPRO3(false);
        FirebaseAuth.getInstance().signOut();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> child(Map<String, Object> parent, String key) {
        if (!parent.containsKey(key))
            parent.put(key, new HashMap<String, Object>());
        return (Map<String, Object>) parent.get(key);
    }

    protected void genre(String key, String name, int numbooks) {
        child(data, "genres").put(key, map("name", name, "numbooks", numbooks));
    }

    /** A book under all, under its genre, with its details and its votes. */
    protected void book(int key, String name, String genre, int date, String isbn10, String isbn13, String asin,
                        String description, int likes, int dislikes) {
        // datePublished is stored negated, so 20261130 becomes -20261130 and an ascending sort on
        // it puts the newest book first.
        Map<String, Object> row = map("nameBook", name, "cover", "android.resource://com.dallevio.apps.utilities.latestbooks/drawable/cover_placeholder",
                "datePublished", -date, "authorName", "Author " + key, "genres", genre, "isbn10", isbn10, "isbn13", isbn13, "asin", asin);
        child(child(data, "booksByGenre"), "all").put(String.valueOf(key), row);
        // The genre's path is its name lowercased with spaces turned into hyphens, so Science
        // Fiction goes under booksByGenre/science-fiction.
        child(child(data, "booksByGenre"), genre.toLowerCase().replace(" ", "-")).put(String.valueOf(key), row);
        // The details copy the row and add a description and an empty publisherName, which
        // HomeTest expects to leave the publisher line hidden.
        Map<String, Object> details = new HashMap<>(row);
        details.put("description", description);
        details.put("publisherName", "");
        child(data, "books").put(String.valueOf(key), details);
        child(data, "votes").put(String.valueOf(key), map("likes", likes, "dislikes", dislikes));
        // totalVotes holds dislikes minus likes, so the most liked book has the lowest v. With
        // likes = i in twelveBooks, book 112 gets -11 and book 101 gets 0.
        child(data, "totalVotes").put(String.valueOf(key), map("v", dislikes - likes));
    }

    /** Twelve books, 101 the newest, in two genres. */
    protected void twelveBooks() {
        genre("g1", "Science Fiction", 7);
        genre("g2", "Mystery", 5);
        // Even i go to Science Fiction (101, 103, …) and odd i to Mystery (102, 104, …). Dates
        // drop by one per book from 20261130, and likes equal i, so 112 is both the oldest book
        // and the best voted.
        for (int i = 0; i < 12; i++)
            book(101 + i, "Book " + (101 + i), i % 2 == 0 ? "Science Fiction" : "Mystery", 20261130 - i, "", "", "", "About book " + (101 + i), i, 0);
    }

    protected String writeData() throws Exception {
        // Each call makes a new file, so data changed after a start can be written for a second
        // Host.
        File file = folder.newFile();
        try (FileWriter writer = new FileWriter(file)) {
            new Gson().toJson(data, writer);
        }
        return file.getPath();
    }

    protected MainActivity start() throws Exception {
        host = new Host(writeData());
        main = host.start();
        return main;
    }

    protected SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        // The same preferences file the app uses, named by its preferences_name string.
        return context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
    }

    protected String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of that type among the activity manager's fragments, or null.
        // Child fragments nested inside them are not searched.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return (T) fragment;
        return null;
    }

    protected void click(View view) {
        // Idling after the click lets the posted work and loads that the click starts finish
        // before the test asserts.
        view.performClick();
        Host.idle();
    }

    /** Draws the screen for a second of frames, so that animations such as the drawer's run. */
    protected void drawFrames() {
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Twenty steps of 50 ms move the looper clock one second, with a draw after each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(new Canvas(bitmap));
        }
    }

    protected void click(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only rows on screen can be clicked this way.
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    protected void waitFor(Callable<Boolean> condition) throws Exception {
        Host.waitFor(condition);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether a TextView under root shows the text, such as a snackbar's. */
    protected static boolean showsText(View root, String text) {
        // Only text on screen counts: isShown needs the view and all its parents to be visible and
        // attached.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown())
            return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (showsText(((ViewGroup) root).getChildAt(i), text))
                    return true;
        return false;
    }

    /** Reads a value from the database as the app's code would. */
    protected Object read(String path) throws Exception {
        // value[0] holds the result and value[1] whether the callback ran, because null is a valid
        // value and cannot mark completion.
        final Object[] value = {null, false};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                value[1] = true;
            }

            // A cancelled read leaves value[1] false, so waitFor ends with its timeout
            // AssertionError.
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return (Boolean) value[1];
            }
        });
        return value[0];
    }
}
