// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

/** Client-side holder of the ads flag reader. */
public final class AdClient {
    public static final AdClient INSTANCE = new AdClient();

    public final FlagReader flagReader = new FlagReader();

    /** Reads a flag; no flag of the ads client is switched on here. */
    public static final class FlagReader {
        public boolean read(Object flag) {
            return false;
        }
    }
}
