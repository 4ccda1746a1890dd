/*
 * Describes the move from the settings screen to the currency screen, passing the chosen SetupMode
 * along. Since it is a data class, two instances are equal exactly when their setupMode values
 * are, and actionId is the same for all.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.callenor.quitweed.R
import com.callenor.quitweed.setup.SetupMode
import java.io.Serializable

data class SettingsToCurrencyAction(val setupMode: SetupMode) : NavDirections {
    override val actionId: Int = R.id.action_settingsFragment_to_currencyFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test looks at the SetupMode class, not at the value, so every instance takes the
            // same branch and the cast after it cannot fail.
            if (Parcelable::class.java.isAssignableFrom(SetupMode::class.java)) {
                result.putParcelable("setupMode", this.setupMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SetupMode::class.java)) {
                result.putSerializable("setupMode", this.setupMode as Serializable)
            } else {
                throw UnsupportedOperationException(SetupMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
        "ActionSettingsFragmentToCurrencyFragment(setupMode=" + setupMode + ")"
}
