/*
 * Builds the navigation action that passes its setup mode as the "setupMode" argument. It stores
 * the mode as Parcelable or Serializable, depending on which one SetupMode implements, and fails
 * if it implements neither.
 */
package app.setup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.callenor.quitweed.R
import com.callenor.quitweed.setup.SetupMode
import java.io.Serializable

data class ActionAmountPerDayFragmentToQuitDateFragment(
    val setupMode: SetupMode
) : NavDirections {

    override val actionId: Int = R.id.action_amountPerDayFragment_to_quitDateFragment

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // Parcelable is checked first, so a type that implements both is stored as
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(SetupMode::class.java)) {
                    putParcelable("setupMode", setupMode as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(SetupMode::class.java)) {
                    putSerializable("setupMode", setupMode as Serializable)
                } else {
                    // Reached only if SetupMode implements neither interface; enums take the
                    // Serializable branch, which is why the message names Enum.
                    throw UnsupportedOperationException(
                        SetupMode::class.java.name +
                                " must implement Parcelable or Serializable or must" +
                                " be an Enum."
                    )
                }
            }
        }

}
