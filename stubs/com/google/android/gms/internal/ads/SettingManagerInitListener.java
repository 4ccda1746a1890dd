// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

/** Initialisation listener of the settings manager. */
public final class SettingManagerInitListener {
    public final MobileAdsSettingManager manager;

    public SettingManagerInitListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
