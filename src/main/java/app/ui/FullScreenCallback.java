/*
 * Handles full-screen events of the MainActivity interstitial and logs each one under the
 * activity's tag. Dismissal and failure to show both clear the activity's interstitialAd. Only
 * dismissal requests a replacement, whose result reaches the activity through
 * InterstitialLoadCallback.
 */
package app.ui;

import android.util.Log;

import app.base.InterstitialAd;

import com.callenor.quitweed.MainActivity;

import o3.AdError;
import o3.AdRequest;
import o3.AdRequestBuilder;
import o3.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    public FullScreenCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdDismissed() {
        MainActivity mainActivity = this.activity;
        Log.d(mainActivity.logTag, "Ad was dismissed.");
        // The field stays null until InterstitialLoadCallback stores a newly loaded ad.
        mainActivity.interstitialAd = null;
        // Load the next interstitial unless the pro version is active.
        if (!MainActivity.isProVersionActive()) {
            InterstitialAd.load(mainActivity, "ca-app-pub-0000000000000000/1111111111", new AdRequest(new AdRequestBuilder()), new InterstitialLoadCallback(mainActivity));
        }
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        MainActivity mainActivity = this.activity;
        Log.d(mainActivity.logTag, "Ad failed to show.");
        // A failed show clears the ad but requests no new one here.
        mainActivity.interstitialAd = null;
    }

    @Override
    public final void onAdShowed() {
        Log.d(this.activity.logTag, "Ad showed fullscreen content.");
    }
}
