// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Runs the settings manager's initialisation on an executor. */
public final class InitializationTask implements Runnable {
    private final MobileAdsSettingManager manager;
    private final Context context;
    private final int kind;

    public InitializationTask(MobileAdsSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
