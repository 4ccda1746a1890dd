// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

/** Configuration of the ads client. */
public final class AdClientConfig {
}
