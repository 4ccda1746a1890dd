/*
 * Launches two independent coroutines tied to the fragment's view lifetime, so both are cancelled
 * when its view is destroyed. Call this only once the view exists, because viewLifecycleOwner
 * throws before then.
 */
@file:JvmName("AmountPerDayHintCollectors")

package app.setup

import androidx.lifecycle.lifecycleScope
import com.callenor.quitweed.setup.apd.AmountPerDayFragment
import kotlinx.coroutines.launch

/**
 * Starts both hint collectors from the scope of the fragment's view lifecycle owner.
 */
fun startHintCollectors(fragment: AmountPerDayFragment) {
    fragment.viewLifecycleOwner.lifecycleScope.launch { AmountPerDayStartedLauncher(fragment)() }
    fragment.viewLifecycleOwner.lifecycleScope.launch { AmountPerDaySecondStartedLauncher(fragment)() }
}
