/*
 * Stand-in for the Google Mobile Ads banner sizes (see AdView).
 */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * A fixed 50 here; the real smart banner has no fixed height, since it depends on the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
