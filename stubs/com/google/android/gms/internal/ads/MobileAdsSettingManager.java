// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;

import o3.RequestConfiguration;

/** Settings manager of the ads client. */
public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();

    /** Lock of isInitializing and isInitialized. */
    public final Object lock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final Object setupLock = new Object();
    public final ArrayList<Object> initializationListeners = new ArrayList<>();
    public RemoteSettingManager remoteManager;
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();

    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    /** Binds the remote manager; here a local one that drops every call. */
    public void bindRemoteManager(Context context) {
        if (remoteManager == null) {
            remoteManager = new RemoteSettingManager();
        }
    }

    /** Reports the status of a finished initialisation; there is no listener to report to here. */
    public void reportInitializationStatus() {
    }

    /** Initialises: there is no ad service, so initialisation ends at once with the queue cleared. */
    public void initialize(Context context) {
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
            // Queued listeners are dropped uncalled, unlike MobileAds.initialize in the SDK, which
            // calls its completion listener when initialisation ends.
            initializationListeners.clear();
        }
    }
}
