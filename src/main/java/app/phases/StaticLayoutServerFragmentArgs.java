/*
 * Typed navigation arguments for the static layout screen. fromBundle reads both int ids from a
 * Bundle and builds an instance, and equals, hashCode and toString all use exactly those two
 * fields.
 */
package app.phases;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import runtime.Intrinsics;

public final class StaticLayoutServerFragmentArgs implements NavArgs {
    public final int layoutResId;
    public final int titleResId;

    public StaticLayoutServerFragmentArgs(int layoutResId, int titleResId) {
        this.layoutResId = layoutResId;
        this.titleResId = titleResId;
    }

    public static final StaticLayoutServerFragmentArgs fromBundle(Bundle bundle) {
        // both arguments are required
        Intrinsics.checkNotNullParameter("bundle", bundle);
        bundle.setClassLoader(StaticLayoutServerFragmentArgs.class.getClassLoader());
        var layoutResId = 0;
        // containsKey decides presence rather than getInt's default of 0, so a key set explicitly
        // to 0 is accepted while an absent key throws.
        if (bundle.containsKey("layoutResId")) {
            layoutResId = bundle.getInt("layoutResId");
        } else {
            throw new IllegalArgumentException("Required argument \"layoutResId\" is missing and does not have an android:defaultValue");
        }
        var titleResId = 0;
        if (bundle.containsKey("titleResId")) {
            titleResId = bundle.getInt("titleResId");
        } else {
            throw new IllegalArgumentException("Required argument \"titleResId\" is missing and does not have an android:defaultValue");
        }
        // Reached only when both keys are present, because each missing key throws before this
        // point.
        return new StaticLayoutServerFragmentArgs(layoutResId, titleResId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StaticLayoutServerFragmentArgs)) {
            return false;
        } else {
            StaticLayoutServerFragmentArgs item = (StaticLayoutServerFragmentArgs) other;
            if (this.layoutResId != item.layoutResId) {
                return false;
            } else {
                return this.titleResId == item.titleResId;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier combination as Phase.hashCode, over the two fields that equals
        // compares.
        int result = Integer.hashCode(this.layoutResId);
        return 31 * result + Integer.hashCode(this.titleResId);
    }

    @Override
    public final String toString() {
        return "StaticLayoutServerFragmentArgs(layoutResId=" + this.layoutResId + ", titleResId=" + this.titleResId + ")";
    }
}
