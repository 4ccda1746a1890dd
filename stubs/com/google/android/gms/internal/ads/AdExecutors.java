// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Executors of the ads client for initialisation off the calling thread. */
public final class AdExecutors {
    public static final Executor BACKGROUND = Executors.newSingleThreadExecutor();
    public static final Executor SECONDARY = Executors.newSingleThreadExecutor();

    private AdExecutors() {
    }
}
