/*
 * Suspends while collecting perDayState, handing each emitted value to a SetupHintUpdater built
 * with index 0 and this fragment.
 */
package app.setup

import com.callenor.quitweed.setup.apd.AmountPerDayFragment

class AmountPerDayFirstFlowCollector(private val fragment: AmountPerDayFragment) {

    suspend operator fun invoke() {
        fragment.getViewModel().perDayState.collect(
            SetupHintUpdater(
                0,
                fragment
            )
        )
    }
}
