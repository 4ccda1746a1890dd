// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Flags of the ads client. */
public final class AdFlags {
    /** Flag: initialise on a background thread. */
    public static final Object INIT_ON_BG_THREAD = "gads:init:init_on_bg_thread";

    private AdFlags() {
    }

    /** Loads the flags; there are none to load here. */
    public static void load(Context context) {
    }
}
