/*
 * Navigation directions built for each use; as a data class, two instances with equal modes
 * compare equal and hash alike.
 */
package app.nav.setup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.callenor.quitweed.R
import com.callenor.quitweed.setup.SetupMode
import java.io.Serializable

/**
 * From the welcome screen to the currency screen, passing the setup mode under "setupMode".
 */
data class WelcomeAction(val setupMode: SetupMode) : NavDirections {
    override val actionId: Int = R.id.action_WelcomeFragment_to_currencyFragment

    /**
     * Builds a new Bundle on every read, so a caller can change the result without touching this
     * object.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("setupMode", setupMode as Serializable) }
}
