/*
 * Refreshes billing data by querying product details first, then existing purchases.
 */
package com.callenor.quitweed.billing

import kotlinx.coroutines.CoroutineScope

class BillingSyncTask(private val helper: BillingHelper) {
    suspend operator fun invoke(scope: CoroutineScope) {
        BillingHelper.queryProductDetails(helper)
        helper.queryPurchases()
    }
}
