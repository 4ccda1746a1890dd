// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

/** Adapter-status holder handed to the settings manager at initialisation. */
public final class AdapterStatusHolder {
}
