// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package app.videolifecycle;

import o3.FullScreenContentCallback;

/** Wrapper handing a full-screen content callback to the ad. */
public final class s_2 {
    public final FullScreenContentCallback callback;

    public s_2(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
