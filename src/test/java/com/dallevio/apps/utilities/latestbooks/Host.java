/*
 * Sets up, for the app under Robolectric, what the device would provide. The constructor points
 * the database and feedback system properties at a file and a local receiver, and fixes
 * ANDROID_ID. It also registers Picasso's content provider and binds the billing intent to a
 * BillingServiceStandIn priced for the three packages. start() follows the constructor, so the app
 * launches with all of this in place. idle and waitFor are the looper helpers the tests use after
 * their actions.
 */
package com.dallevio.apps.utilities.latestbooks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.android.vending.billing.BillingServiceStandIn;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import feedbackapi.FeedbackReceiver;

/**
 * What the device and its other apps do for the app under Robolectric: the database file, Picasso's
 * provider, the store's billing service, the feedback server; then the start from SplashActivity.
 */
public class Host {
    /**
     * Static, so one receiver and its URL serve every Host in the JVM; it is created only on first
     * use.
     */
    public static FeedbackReceiver feedbackReceiver;
    /**
     * Tests may set owned packages on it between construction and start().
     */
    public final BillingServiceStandIn billing;

    public Host(String databaseFile) throws Exception {
        System.setProperty("firebase.database.file", new File(databaseFile).getAbsolutePath());
        // A fixed ANDROID_ID gives the app the same device id in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dallevio.apps.utilities.latestbooks.com.squareup.picasso");
        Map<String, String> catalogue = new HashMap<>();
        catalogue.put(SingletonInAppBilling.getSkuPackagePro1(), "$0.99");
        catalogue.put(SingletonInAppBilling.getSkuPackagePro2(), "$2.99");
        catalogue.put(SingletonInAppBilling.getSkuPackagePro3(), "$4.99");
        billing = new BillingServiceStandIn(catalogue);
        // An intent with this action and package binds to the billing object above.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "BillingService"), billing);
        if (feedbackReceiver == null)
            feedbackReceiver = new FeedbackReceiver();
        System.setProperty("feedback.api.url", feedbackReceiver.getUrl());
    }

    /** Starts SplashActivity and follows its intent to MainActivity, then lets the first loads finish. */
    public MainActivity start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        final Activity splashActivity = splash.get();
        // The splash starts MainActivity later, so the looper is idled until a started activity is
        // recorded.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(splashActivity).peekNextStartedActivity() != null;
            }
        });
        // The splash's own intent, extras included, builds MainActivity, so whatever the splash
        // passes reaches it.
        Intent next = shadowOf(splashActivity).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    public static void idle() {
        // Five rounds each move the looper clock 100 ms and sleep 20 ms of real time, so
        // background threads can post results that the next round runs.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Idles the main looper until the condition holds, for at most 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 polls of 50 ms make the 10 seconds. The condition is checked once more after the
        // loop, so a success on the last poll still passes.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (!condition.call())
            throw new AssertionError("timed out");
    }
}
