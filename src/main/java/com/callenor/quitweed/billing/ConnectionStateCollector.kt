/*
 * Queries product details when told the billing connection is up; false does nothing.
 */
package com.callenor.quitweed.billing

class ConnectionStateCollector(private val helper: BillingHelper) {
    suspend operator fun invoke(connected: Boolean) {
        if (connected) {
            BillingHelper.queryProductDetails(helper)
        }
    }
}
