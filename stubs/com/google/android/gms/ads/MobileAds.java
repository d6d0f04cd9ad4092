/*
 * Stand-in for the Google Mobile Ads entry point (see AdView): nothing to initialize.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
