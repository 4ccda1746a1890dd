// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package o3;

/** Callback of an ad load: the loaded ad or the load error. */
public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdError adError) {
    }
}
