/*
 * Starts the per-day collector each time the fragment reaches STARTED, cancels it when the
 * fragment drops below, and suspends until the lifecycle is destroyed.
 */
package app.setup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callenor.quitweed.setup.apd.AmountPerDayFragment

class AmountPerDayStartedLauncher(private val fragment: AmountPerDayFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AmountPerDayFirstFlowCollector(fragment)()
        }
    }
}
