// Stand-in for the Mobile Ads SDK (its artifact holds no classes here); it serves no ad.
package com.google.android.gms.internal.ads;

/** Switches of the ads client, one for each initialisation executor; none is on here. */
public final class AdSwitch {
    public static final AdSwitch BACKGROUND = new AdSwitch();
    public static final AdSwitch SECONDARY = new AdSwitch();

    public boolean isOn() {
        return false;
    }
}
