/*
 * Shows a full-screen splash, seeds stored preferences, and then hands off to MainActivity.
 * onCreate writes defaults into a single editor and commits them. These cover the language, a
 * launch counter kept until the user rates, an interstitial date and two interstitial counters.
 * The same preferences go to the billing singleton. Only then does it start a background thread
 * that waits _splashTime milliseconds, opens MainActivity and finishes the splash.
 */
package com.dallevio.apps.utilities.latestbooks;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dallevio.apps.utilities.latestbooks.model.PushNotificationModel;
import com.dallevio.mainmenu.helpers.LocaleHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SplashActivity extends Activity {

    /**
     * Milliseconds the splash thread waits before opening MainActivity.
     */
    protected int _splashTime = 2000;

    private Thread splashTread;
    private SharedPreferences sharedPrefs;
    private SharedPreferences.Editor ed;

    private void processSplashTread() {
        // Waits on the thread object itself; nothing notifies it, so wait returns after
        // _splashTime unless interrupted.
        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        wait(_splashTime);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so MainActivity is started and the splash finished even
                    // when the wait is interrupted.
                    Intent i = new Intent();
                    i.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        };
        splashTread.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this order is required.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        sharedPrefs = getSharedPreferences(getString(R.string.preferences_name), ContextWrapper.MODE_PRIVATE);
        // This one editor collects all default writes below until the commit at the end.
        ed = sharedPrefs.edit();

        // The billing singleton shares these preferences but gets its own editor, separate from
        // ed.
        SingletonInAppBilling.Instance().setSharedPreferences(sharedPrefs);
        SingletonInAppBilling.Instance().setEditor(sharedPrefs.edit());

        // First launch only: store the device language if it appears in language_symbol, otherwise
        // store "en".
        if (!sharedPrefs.contains(getString(R.string.preferences_language))) {

            Locale current = getResources().getConfiguration().locale;

            String[] langs = getResources().getStringArray(R.array.language_symbol);

            boolean foundLang = false;

            // The loop does not break, so if the array held duplicates, each match would rewrite
            // the same value.
            for (int i = 0; i < langs.length; i++) {

                if (current.getLanguage().toLowerCase().equals(langs[i])) {
                    ed.putString(getString(R.string.preferences_language), langs[i]);
                    LocaleHelper.setLocale(this, langs[i]);
                    foundLang = true;
                }

            }

            if (!foundLang) {
                ed.putString(getString(R.string.preferences_language), "en");
                LocaleHelper.setLocale(this, "en");
            }

        }

        // The first launch stores 0 and commits at once; each later launch before rating adds 1,
        // so the third launch stores 2.
        if (!sharedPrefs.contains(getString(R.string.preferences_count_some_love))) {

            // We set a default value only if the object is not set
            ed.putInt(getString(R.string.preferences_count_some_love), 0);
            ed.putBoolean(getString(R.string.preferences_rate), false);
            ed.commit();

        } else {

            boolean hasRated = sharedPrefs.getBoolean(getString(R.string.preferences_rate), false);

            if (!hasRated) {

                int value = sharedPrefs.getInt(getString(R.string.preferences_count_some_love), 0) + 1;
                ed.putInt(getString(R.string.preferences_count_some_love), value);

            }

        }

        // Clear any previous notification badges
        PushNotificationModel.CleanBadges(SplashActivity.this);

        // Seeded once, with the date three days after the first launch, formatted dd/MM/yyyy.
        if (!sharedPrefs.contains(getString(R.string.dateForInterstitial))) {

            Calendar now = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            now.add(Calendar.DATE, 3);
            String dateInterstitial = dateFormat.format(now.getTime());

            ed.putString(getString(R.string.dateForInterstitial), dateInterstitial);

        }

        // Both interstitial counters start at 0 only when absent, so existing counts survive
        // relaunches.
        if (!sharedPrefs.contains(getString(R.string.preferences_interstitial_count))) {
            // We set a default value only if the object is not set
            ed.putInt(getString(R.string.preferences_interstitial_count), 0);
        }

        if (!sharedPrefs.contains(getString(R.string.preferences_interstitial_count2))) {
            // We set a default value only if the object is not set
            ed.putInt(getString(R.string.preferences_interstitial_count2), 0);
        }

        // Commits the language, incremented counter, date and counters synchronously before
        // MainActivity can read them.
        ed.commit();

        // Started last so every default is already written when MainActivity opens.
        processSplashTread();
    }


}
