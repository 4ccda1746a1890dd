// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

/** Switches of the ads client; none is on here. */
public final class ti {
    public static final ti a = new ti();
    public static final ti b = new ti();

    public Object j() {
        return Boolean.FALSE;
    }
}
