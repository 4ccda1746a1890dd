// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package o3;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner view: a plain, empty frame that loads nothing. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Overwrites silently; the SDK's AdView throws on a second set.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad is served: the request is dropped and the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
