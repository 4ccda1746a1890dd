/*
 * Receives the outcome of an interstitial load and records it on MainActivity. A loaded ad is
 * stored in interstitialAd, and a failure logs the error and clears that field.
 */
package app.ui;

import android.util.Log;

import app.base.InterstitialAdLoadCallback;
import app.base.InterstitialAd;

import com.callenor.quitweed.MainActivity;

import o3.AdError;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        Log.d(this.activity.logTag, adError.toString());
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The result arrives as Object and is cast, so a value that is not an InterstitialAd
        // throws ClassCastException.
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        MainActivity mainActivity = this.activity;
        Log.d(mainActivity.logTag, "Ad was loaded.");
        mainActivity.interstitialAd = interstitialAd;
    }
}
