/*
 * Holds one required SetupMode argument, built from a Bundle by fromBundle under the key
 * "setupMode". Equality, hashing and toString use only that value.
 */
package app.setup;

import android.os.Bundle;
import android.os.Parcelable;

import com.callenor.quitweed.setup.SetupMode;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import runtime.Intrinsics;

public final class AmountPerDayFragmentArgs implements NavArgs {
    public final SetupMode setupMode;

    public AmountPerDayFragmentArgs(SetupMode setupMode) {
        this.setupMode = setupMode;
    }

    public static final AmountPerDayFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter("bundle", bundle);
        // The class loader is set before any read so the bundle can unpack the stored SetupMode; a
        // missing key, an unsupported type or a null value each throw instead of returning.
        bundle.setClassLoader(AmountPerDayFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("setupMode")) {
            throw new IllegalArgumentException("Required argument \"setupMode\" is missing and does not have an android:defaultValue");
        }
        // Depends only on the SetupMode class, not on the bundle contents, so it gives the same
        // outcome on every call.
        if (!Parcelable.class.isAssignableFrom(SetupMode.class) && !Serializable.class.isAssignableFrom(SetupMode.class)) {
            throw new UnsupportedOperationException(SetupMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // bundle.get returns Object, so a value of another type under this key makes the cast
        // throw ClassCastException.
        SetupMode setupMode = (SetupMode) bundle.get("setupMode");
        if (setupMode != null) {
            return new AmountPerDayFragmentArgs(setupMode);
        }
        throw new IllegalArgumentException("Argument \"setupMode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses ==, so two instances are equal only when they hold the identical SetupMode object.
        if ((obj instanceof AmountPerDayFragmentArgs) && this.setupMode == ((AmountPerDayFragmentArgs) obj).setupMode) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.setupMode.hashCode();
    }

    @Override
    public final String toString() {
        return "AmountPerDayFragmentArgs(setupMode=" + this.setupMode + ")";
    }
}
