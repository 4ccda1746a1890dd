/*
 * Suspends while collecting perUnitState, handing each emitted value to a SetupHintUpdater built
 * with index 1 and this fragment.
 */
package app.setup

import com.callenor.quitweed.setup.apd.AmountPerDayFragment

class AmountPerDaySecondFlowCollector(private val fragment: AmountPerDayFragment) {

    suspend operator fun invoke() {
        fragment.getViewModel().perUnitState.collect(
            SetupHintUpdater(
                1,
                fragment
            )
        )
    }
}
