/*
 * Checks the app's advertising under Robolectric: the banners on the home and saved pages, and the
 * interstitial counter kept in shared preferences. Each test builds the twelve-book database
 * through AppTest and may preset preferences before start() so the app sees them at launch. It
 * then clicks a row and the save button, and reads the stored counter and
 * InterstitialAd.getShownCount() afterwards.
 */
package com.dallevio.apps.utilities.latestbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestbooks.fragments.HomeFragment;
import com.dallevio.apps.utilities.latestbooks.fragments.SavedFragment;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

/** Banners and interstitials. */
public class AdsTest extends AppTest {

    @Test
    public void homeAndSavedShowABannerToAUserWithoutTheRewardMark() throws Exception {
        start();
        // The test stores no reward mark, so both containers should be visible and carry an AdView
        // with a nonzero laid-out height as their first child.
        for (RelativeLayout adView : new RelativeLayout[]{fragment(HomeFragment.class).getAdView(), fragment(SavedFragment.class).getAdView()}) {
            assertEquals(View.VISIBLE, adView.getVisibility());
            assertTrue(adView.getChildAt(0) instanceof AdView);
            assertTrue(adView.getChildAt(0).getHeight() > 0);
        }
    }

    @Test
    public void everyThirdEligibleActionShowsAnInterstitialOnceTheDateHasPassed() throws Exception {
        twelveBooks();
        // A past date in dateForInterstitial lets actions be counted, and it is written before
        // start() so it holds from launch.
        prefs().edit().putString(string(R.string.dateForInterstitial), "01/01/2020").commit();
        start();
        // Shows are compared with the count taken before the actions, so shows from launch or from
        // earlier tests do not matter.
        int shown = InterstitialAd.getShownCount();
        click((RecyclerView) main.findViewById(R.id.rvNewReleases), 0, R.id.linContent);
        View save = fragment(HomeFragment.class).getComicDetailsFragment().getView().findViewById(R.id.linSave);
        click(save);
        // Opening the details and one save make two counted actions. The next save is the third,
        // which shows an interstitial and resets the counter to 0.
        assertEquals(2, prefs().getInt(string(R.string.preferences_interstitial_count), -1));
        assertEquals(shown, InterstitialAd.getShownCount());
        click(save);
        assertEquals(shown + 1, InterstitialAd.getShownCount());
        assertEquals(0, prefs().getInt(string(R.string.preferences_interstitial_count), -1));
    }

    @Test
    public void noInterstitialIsCountedBeforeTheStoredDateNorForARewardedUser() throws Exception {
        twelveBooks();
        start();
        click((RecyclerView) main.findViewById(R.id.rvNewReleases), 0, R.id.linContent);
        // Without the date, opening the details is not counted. The -1 default also makes the
        // assertion require that the counter was written as 0.
        assertEquals(0, prefs().getInt(string(R.string.preferences_interstitial_count), -1));

        // The date is now past, but the reward mark stored with it keeps the save from being
        // counted.
        prefs().edit().putString(string(R.string.dateForInterstitial), "01/01/2020").putBoolean(string(R.string.shareAndRewarded), true).commit();
        click(fragment(HomeFragment.class).getComicDetailsFragment().getView().findViewById(R.id.linSave));
        assertEquals(0, prefs().getInt(string(R.string.preferences_interstitial_count), -1));
    }
}
