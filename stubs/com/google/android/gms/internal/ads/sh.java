// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Flags of the ads client. */
public final class sh {
    /** Flag: initialise on a background thread. */
    public static final Object ja = "gads:init:init_on_bg_thread";

    private sh() {
    }

    /** Loads the flags; there are none to load here. */
    public static void a(Context context) {
    }
}
