/*
 * Typed navigation arguments for the quit-date screen, holding one required setup mode. fromBundle
 * reads and validates it from a bundle; equals, hashCode and toString all derive from that single
 * field.
 */
package app.nav.setup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.callenor.quitweed.setup.SetupMode;

import java.io.Serializable;

public final class QuitDateFragmentArgs implements NavArgs {
    public final SetupMode setupMode;

    public QuitDateFragmentArgs(SetupMode setupMode) {
        this.setupMode = setupMode;
    }

    public static final QuitDateFragmentArgs fromBundle(Bundle bundle) {
        SetupMode setupMode = null;
        // Setting the class loader first lets the bundle unparcel app classes such as SetupMode.
        bundle.setClassLoader(QuitDateFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("setupMode")) {
            // SetupMode is an enum, and enums are always Serializable, so this check passes and
            // the else branch only matters for non-enum types.
            if (Parcelable.class.isAssignableFrom(SetupMode.class) || Serializable.class.isAssignableFrom(SetupMode.class)) {
                setupMode = (SetupMode) bundle.get("setupMode");
                if (setupMode == null) {
                    throw new IllegalArgumentException("Argument \"setupMode\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(SetupMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // Unlike the welcome screen's arguments, a missing mode is an error here because no
            // default exists.
            throw new IllegalArgumentException("Required argument \"setupMode\" is missing and does not have an android:defaultValue");
        }
        return new QuitDateFragmentArgs(setupMode);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuitDateFragmentArgs)) {
            return false;
        }
        // Enum constants are singletons, so reference comparison suffices.
        return this.setupMode == ((QuitDateFragmentArgs) obj).setupMode;
    }

    @Override
    public int hashCode() {
        return this.setupMode.hashCode();
    }

    @Override
    public String toString() {
        return "QuitDateFragmentArgs(setupMode=" + this.setupMode + ")";
    }
}
