/*
 * Describes the move from the settings screen to the amount-per-day screen, carrying one SetupMode
 * value. The target is fixed by actionId, and each read of arguments builds a new Bundle holding
 * setupMode under the key "setupMode".
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.callenor.quitweed.R
import com.callenor.quitweed.setup.SetupMode
import java.io.Serializable

data class SettingsToAmountPerDayAction(val setupMode: SetupMode) : NavDirections {
    override val actionId: Int = R.id.action_settingsFragment_to_amountPerDayFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested before Serializable, so a type implementing both is stored with
            // putParcelable; a Java enum implements Serializable and lands in the second branch.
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
        "ActionSettingsFragmentToAmountPerDayFragment(setupMode=" + setupMode + ")"
}
