// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package app.base;

import android.app.Activity;
import android.content.Context;

import o3.AdError;
import o3.AdRequest;

/** Interstitial ad. No ad is ever delivered: every load reports a failure. */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // Fails synchronously here; the SDK's load reports back asynchronously.
        loadCallback.onAdFailedToLoad(new AdError(3, "No fill: no ad is served by this build."));
    }

    public abstract void show(Activity activity);
}
