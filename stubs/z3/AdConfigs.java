// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package z3;

import com.google.android.gms.internal.ads.AdClientConfig;

/** Holder of the ads client's configuration. */
public final class AdConfigs {
    public static final AdClientConfig instance = new AdClientConfig();

    private AdConfigs() {
    }
}
