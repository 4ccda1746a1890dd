/*
 * Typed navigation arguments for the welcome screen, holding one setup mode. fromBundle validates
 * a supplied mode but falls back to ONBOARDING when the key is absent; equality, hashing and text
 * all follow that field.
 */
package app.nav.setup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.callenor.quitweed.setup.SetupMode;

import java.io.Serializable;

public final class WelcomeFragmentArgs implements NavArgs {
    public final SetupMode setupMode;

    public WelcomeFragmentArgs(SetupMode setupMode) {
        this.setupMode = setupMode;
    }

    public static final WelcomeFragmentArgs fromBundle(Bundle bundle) {
        SetupMode setupMode;
        // The class loader is set before reading so the enum can be restored from a parcelled
        // bundle.
        bundle.setClassLoader(WelcomeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("setupMode")) {
            if (Parcelable.class.isAssignableFrom(SetupMode.class) || Serializable.class.isAssignableFrom(SetupMode.class)) {
                setupMode = (SetupMode) bundle.get("setupMode");
                // A key that is present with a null value is rejected, unlike an absent key.
                if (setupMode == null) {
                    throw new IllegalArgumentException("Argument \"setupMode\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(SetupMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // An absent key means onboarding, so navigating here without arguments starts the
            // onboarding flow.
            setupMode = SetupMode.ONBOARDING;
        }
        return new WelcomeFragmentArgs(setupMode);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WelcomeFragmentArgs)) {
            return false;
        }
        return this.setupMode == ((WelcomeFragmentArgs) obj).setupMode;
    }

    @Override
    public int hashCode() {
        return this.setupMode.hashCode();
    }

    @Override
    public String toString() {
        return "WelcomeFragmentArgs(setupMode=" + this.setupMode + ")";
    }
}
