// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import app.base.InterstitialAd;

/** Implementation of an interstitial ad, never created here because no ad is delivered. */
public final class InterstitialAdImpl extends InterstitialAd {
    public final AdManager adManager = new AdManager();

    /**
     * Shows nothing; the SDK's show displays the ad full-screen.
     */
    @Override
    public void show(Activity activity) {
    }

    /** Remote ad manager of one interstitial. */
    public static final class AdManager {
        public void setFullScreenContentCallback(Object fullScreenContentCallback) {
        }
    }
}
