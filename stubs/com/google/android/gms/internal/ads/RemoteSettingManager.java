// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

/** Remote settings manager of the ads client; nothing is remote here, so each call is dropped. */
public final class RemoteSettingManager {
    public void setInitializationListener(Object initializationListener) {
    }

    public void setAdapterStatusHolder(Object adapterStatusHolder) {
    }

    public void setRequestConfiguration(Object requestConfiguration) {
    }
}
