/*
 * Acknowledges one purchase with the billing client and marks its products as purchased and
 * acknowledged. For each product id, it sends an acknowledgement built from the purchase token. On
 * a non-OK response it logs and skips that product; otherwise it updates that product's state.
 * helper.saveProVersionActive() runs after the loop, whatever the responses were.
 */
package com.callenor.quitweed.billing

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope

class PurchaseAcknowledger(
    private val purchase: Purchase,
    private val helper: BillingHelper
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (pid in purchase.products) {
            val billingClient = helper.billingClient
            val purchaseToken = purchase.purchaseToken
            val orderAcknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            val result = billingClient.acknowledgePurchase(orderAcknowledgeParams)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                Log.e(helper.tag, "Error acknowledging purchase: ${purchase.products}")
                continue
            }
            // Products with no entry in productStates are skipped without error by the safe call.
            helper.productStates[pid]?.value = BillingHelper.ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
        }
        helper.saveProVersionActive()
    }
}
