/*
 * Navigation action with a fixed resource id that carries one SetupMode, packed into a new Bundle
 * under "setupMode" each time arguments is read.
 */
package app.setup2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.callenor.quitweed.R
import com.callenor.quitweed.setup.SetupMode

data class ActionCurrencyToAmountPerDay(
    val setupMode: SetupMode
) : NavDirections {
    override val actionId: Int = R.id.action_CurrencyFragment_to_amountPerDayFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test is on the declared class, so the branch is fixed for the type; a type that
            // is both Parcelable and Serializable is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(SetupMode::class.java)) {
                result.putParcelable("setupMode", setupMode as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(SetupMode::class.java)) {
                result.putSerializable("setupMode", setupMode as java.io.Serializable)
            } else {
                // Enums are Serializable, so they take the second branch.
                throw UnsupportedOperationException(SetupMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ActionCurrencyFragmentToAmountPerDayFragment(setupMode=$setupMode)"
}
