package app.navigation

import com.callenor.quitweed.settings.ProVersionFragment

// Runs the purchase query of the fragment's billing helper
suspend fun ProVersionFragment.checkProVersion() {
    // Callable only from a coroutine or another suspend function.
    billingHelper.queryPurchases()
}
