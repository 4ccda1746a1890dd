// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package z3;

import com.google.android.gms.internal.ads.kv0;

/** Holder of the ads client's configuration. */
public final class AdConfigs {
    public static final kv0 instance = new kv0();

    private AdConfigs() {
    }
}
