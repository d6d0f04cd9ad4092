/*
 * Stand-in for the Google Mobile Ads interstitial (see AdView): a load succeeds on the main thread,
 * and show() shows nothing real; it only counts the ads shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static int shownCount;

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public static int getShownCount() {
        return shownCount;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null)
                    adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Counts even when nothing is loaded, where the real show() shows nothing.
     */
    public void show() {
        loaded = false;
        shownCount++;
    }
}
