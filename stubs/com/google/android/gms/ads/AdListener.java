/*
 * Stand-in for the ad service's listener, not the real library: the editor overrides these
 * callbacks, and the stand-in InterstitialAd calls them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
