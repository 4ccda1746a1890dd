/*
 * Carries the single required navigation argument of the currency screen, a SetupMode, and
 * rebuilds it from a Bundle under the key "setupMode". Equality and hashing depend only on that
 * value.
 */
package app.setup2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.callenor.quitweed.setup.SetupMode;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CurrencyFragmentArgs implements NavArgs {
    @NotNull
    public final SetupMode setupMode;

    public CurrencyFragmentArgs(@NotNull SetupMode setupMode) {
        super();
        this.setupMode = setupMode;
    }

    @NotNull
    @Override
    public final String toString() {
        return "CurrencyFragmentArgs(setupMode=" + this.setupMode + ")";
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this ==o)
            return true;
        if (!(o instanceof CurrencyFragmentArgs))
            return false;
        CurrencyFragmentArgs fragmentArgs = (CurrencyFragmentArgs) o;
        return this.setupMode ==fragmentArgs. setupMode;
    }

    public final int hashCode() {
        return this.setupMode.hashCode();
    }

    @NotNull
    public static final CurrencyFragmentArgs fromBundle(@NotNull Bundle bundle) {

        // Sets the class loader before reading, so the Bundle can unmarshal a SetupMode stored as
        // a Parcelable or Serializable.
        bundle.setClassLoader(CurrencyFragmentArgs.class.getClassLoader());
        // Fails in three ways: IllegalArgumentException when the key is absent,
        // UnsupportedOperationException when SetupMode implements neither Parcelable nor
        // Serializable, and IllegalArgumentException when the key maps to null.
        if (!bundle.containsKey("setupMode"))
            throw new IllegalArgumentException("Required argument \"setupMode\" is missing and does not have an android:defaultValue");
        else if (!Parcelable.class.isAssignableFrom(SetupMode.class) && !Serializable.class
                .isAssignableFrom(SetupMode.class))
            throw new UnsupportedOperationException(SetupMode.class
                    .getName() + " must implement Parcelable or Serializable or must be an Enum.");
        // The cast throws ClassCastException if the key holds a different type.
        SetupMode setupMode = (SetupMode) bundle
                .get("setupMode");
        if (setupMode == null)
            throw new IllegalArgumentException("Argument \"setupMode\" is marked as non-null but was passed a null value.");
        else
            return new CurrencyFragmentArgs(setupMode);
    }
}
