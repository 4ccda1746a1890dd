// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package ui;

/** The app's listener for the end of the Mobile Ads initialisation; it does nothing. */
public final class AdsInitListener {
    public AdsInitListener() {
    }
}
