/*
 * Stand-in for the ad service's interstitial ad, not the real library: nothing is fetched or
 * shown. loadAd makes the ad loaded at once; show() of a loaded ad makes it not loaded and
 * delivers onAdClosed later, posted to the main looper, as a closed ad screen would.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** The ad unit id names what the real service would fetch; the stand-in fetches nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        // onAdLoaded runs inside loadAd, before it returns, and a listener must already be set.
        // The real ad calls back later, after a network fetch.
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final AdListener closedListener = adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                closedListener.onAdClosed();
            }
        });
    }
}
