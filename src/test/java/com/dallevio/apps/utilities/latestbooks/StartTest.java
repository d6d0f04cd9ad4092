/*
 * Covers the first launch and the main screen. It checks what the splash writes into preferences
 * on a clean run, how the language falls back, how the launch counter stops once the user has
 * rated, how the bottom icons, drawer and back key move between pages and details, and what
 * sign-in stores. Tests seed and read SharedPreferences through prefs() and string(...) keys. They
 * call start(), and call host.start() again where a second launch over the same preferences
 * matters.
 */
package com.dallevio.apps.utilities.latestbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallevio.mainmenu.utilities.CipherAES;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** The start, the main screen and the sign-in. */
public class StartTest extends AppTest {

    @Test
    public void splashSeedsFirstRunPreferencesAndOpensMain() throws Exception {
        twelveBooks();
        start();
        // Each getter's default differs from the expected value, so a key the splash failed to
        // write fails the assertion instead of passing on the default.
        assertEquals("en", prefs().getString(string(R.string.preferences_language), null));
        assertEquals(0, prefs().getInt(string(R.string.preferences_count_some_love), -1));
        assertFalse(prefs().getBoolean(string(R.string.preferences_rate), true));
        assertEquals(0, prefs().getInt(string(R.string.preferences_interstitial_count), -1));
        assertEquals(0, prefs().getInt(string(R.string.preferences_interstitial_count2), -1));
        // The expected value is computed the same way the app stores it: today's date plus three
        // days, formatted dd/MM/yyyy.
        Calendar inThreeDays = Calendar.getInstance();
        inThreeDays.add(Calendar.DATE, 3);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(inThreeDays.getTime()), prefs().getString(string(R.string.dateForInterstitial), null));
        assertEquals("Latest Books", ((TextView) main.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    @Config(qualifiers = "fr")
    public void aDeviceLanguageWithoutStringsFallsBackToEnglish() throws Exception {
        // The qualifiers put the device in French, yet the stored language must still be "en".
        start();
        assertEquals("en", prefs().getString(string(R.string.preferences_language), null));
    }

    @Test
    public void launchCounterGrowsUntilTheUserRates() throws Exception {
        // Starts at count 1 with no rating. One launch raises it to 2. Once rated is true, another
        // launch leaves it at 2.
        prefs().edit().putInt(string(R.string.preferences_count_some_love), 1).putBoolean(string(R.string.preferences_rate), false).commit();
        start();
        assertEquals(2, prefs().getInt(string(R.string.preferences_count_some_love), -1));
        prefs().edit().putBoolean(string(R.string.preferences_rate), true).commit();
        host.start();
        assertEquals(2, prefs().getInt(string(R.string.preferences_count_some_love), -1));
    }

    @Test
    public void bottomIconsSwitchPagesAndBackClosesDetailsThenTheApp() throws Exception {
        twelveBooks();
        start();
        ViewPager pager = main.findViewById(R.id.viewpagerHome);
        TextView title = main.findViewById(R.id.txtTitle);
        // The pager opens on the middle page, 1. Saved is page 0 and Premium is page 2, and each
        // page sets its own title.
        assertEquals(1, pager.getCurrentItem());
        click(main.findViewById(R.id.menuSaved));
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Saved", title.getText().toString());
        click(main.findViewById(R.id.menuPremium));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Donate", title.getText().toString());
        click(main.findViewById(R.id.menuHomeIcon));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Latest Books", title.getText().toString());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(main.findViewById(R.id.imgMenu));
        // Lets the drawer animation run before its open state is read.
        drawFrames();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back works in layers: with the drawer open, the first press closes only the drawer.
        main.onBackPressed();
        drawFrames();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        click((RecyclerView) main.findViewById(R.id.rvNewReleases), 0, R.id.linContent);
        assertTrue(main.findViewById(R.id.fragmentDetails).isShown());
        assertEquals("Book 101", title.getText().toString());
        // With details open, back hides them and restores the home title without finishing the
        // activity.
        main.onBackPressed();
        Host.idle();
        assertFalse(main.findViewById(R.id.fragmentDetails).isShown());
        assertEquals("Latest Books", title.getText().toString());
        assertFalse(main.isFinishing());
        // Only a back press with nothing open finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void signInStoresTheCipheredUidOnceSubscribesTheTopicAndClearsBadges() throws Exception {
        // A notification is posted before the launch, so the count dropping to 0 shows that start
        // clears existing notifications.
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.createNotificationChannel(new NotificationChannel("news", "News", NotificationManager.IMPORTANCE_DEFAULT));
        notifications.notify(1, new Notification.Builder(RuntimeEnvironment.getApplication(), "news").setSmallIcon(R.drawable.menu).build());
        start();
        assertEquals(0, shadowOf(notifications).size());
        // The uid is written asynchronously, so the test polls until the key appears.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return prefs().contains(string(R.string.userFirebase));
            }
        });
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String stored = prefs().getString(string(R.string.userFirebase), null);
        // The stored value must not be the raw uid but CipherAES.cipher(uid).
        assertNotEquals(uid, stored);
        assertEquals(CipherAES.cipher(uid), stored);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("latestbooks"));

        // Signing in again and running verify() must leave the stored value as it was.
        FirebaseAuth.getInstance().signInAnonymously();
        Host.idle();
        main.verify();
        assertEquals(stored, prefs().getString(string(R.string.userFirebase), null));
    }
}
