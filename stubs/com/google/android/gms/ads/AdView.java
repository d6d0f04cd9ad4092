/*
 * Stand-in for the Google Mobile Ads banner, an ad service not rebuilt here: it loads nothing from
 * a network; once "loaded" it shows a plain placeholder and tells its listener on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize = AdSize.SMART_BANNER;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Ignores the id, and loadAd still loads, unlike Google Mobile Ads, which throws from loadAd
     * while none is set.
     */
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
                setBackgroundColor(Color.rgb(255, 193, 7));
                requestLayout();
                if (adListener != null)
                    adListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(loaded ? MeasureSpec.getSize(widthMeasureSpec) : 0, loaded ? (int) (adSize.getHeight() * density) : 0);
    }
}
