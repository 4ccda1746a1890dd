// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

/** Error reported when a full-screen ad could not be shown. */
public final class ku0 {
}
