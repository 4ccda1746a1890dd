// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package o3;

import com.google.android.gms.internal.ads.ku0;

/** Callback of a full-screen ad's lifecycle. */
public abstract class FullScreenContentCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(ku0 adError) {
    }

    public void onAdShowed() {
    }
}
