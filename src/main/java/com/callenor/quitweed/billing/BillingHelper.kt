/*
 * Wraps one BillingClient for each application context, and construction starts the connection.
 * The first successful setup launches BillingSyncTask once and begins watching the connected flow;
 * its later changes go to ConnectionStateCollector. A disconnect retries after a delay that
 * doubles each time. Purchases pushed to onPurchasesUpdated or found by a query all pass through
 * processPurchases. It updates each tracked product's state flow, hands purchased but
 * unacknowledged items to PurchaseAcknowledger and writes the pro flag for acknowledged ones. All
 * coroutines share one main-dispatcher scope.
 */
package com.callenor.quitweed.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The one in-app product of the app (the pro version) over the Play Billing client: connects, reads
 * the product's price, finds the user's purchases, acknowledges new ones and launches the purchase
 * flow. Only a purchased and acknowledged pro product sets QW_KEY_PRO_VERSION_ACTIVE; nothing here
 * ever clears it.
 */
class BillingHelper private constructor(private val context: Context) :
    PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * PURCHASED means paid but not yet acknowledged, and processPurchases answers it by launching
     * PurchaseAcknowledger. Only PURCHASED_AND_ACKNOWLEDGED lets saveProVersionActive write the
     * flag.
     */
    enum class ProductState {
        PRODUCT_STATE_UNPURCHASED,
        PRODUCT_STATE_PENDING,
        PRODUCT_STATE_PURCHASED,
        PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    val tag = "QuitWeed:Billing"

    /**
     * Coroutines here run on the main thread. Because of the SupervisorJob, a failing child such
     * as an acknowledgement does not cancel the scope or the connection watch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Only ids present in this map are tracked, and processPurchases skips purchases of any other
     * product. Each tracked product starts unpurchased until a purchase says otherwise.
     */
    val productStates: Map<String, MutableStateFlow<ProductState>> =
        mapOf(PRO_PRODUCT_ID to MutableStateFlow(ProductState.PRODUCT_STATE_UNPURCHASED))

    private val price = MutableLiveData<String>()

    /** The pro product's formatted price, once the store has given it. */
    val purchaseLiveData: LiveData<String> get() = price

    /**
     * Only a successful details query sets this, and nothing clears it, so a later failed query
     * keeps the earlier details.
     */
    private var proProductDetails: ProductDetails? = null
    /**
     * Starts false; a successful setup sets it true and a disconnect sets it false. The watch
     * drops the value it sees when it starts, which is the current true, so only later changes
     * reach ConnectionStateCollector.
     */
    private val connected = MutableStateFlow(false)
    private var connectionWatch: Job? = null
    private var reconnectDelayMillis = RECONNECT_DELAY_START_MILLIS

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(tag, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // Without a Play Store the answer is BILLING_UNAVAILABLE: the user stays unpaid.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        reconnectDelayMillis = RECONNECT_DELAY_START_MILLIS
        connected.value = true
        // The null check makes this block run only once per helper. Later setups only flip
        // connected, and the existing watch passes that change on.
        if (connectionWatch == null) {
            scope.launch { BillingSyncTask(this@BillingHelper)(this) }
            // Later reconnections refresh the product details.
            connectionWatch = scope.launch {
                connected.drop(1).collect { ConnectionStateCollector(this@BillingHelper)(it) }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        connected.value = false
        scope.launch {
            delay(reconnectDelayMillis)
            // A run of failures waits 1, 2, 4 and so on up to 512 seconds. The next doubling gives
            // 1024 seconds, which is capped at 900 seconds (15 minutes), and the wait stays there
            // until a setup succeeds.
            reconnectDelayMillis = (reconnectDelayMillis * 2).coerceAtMost(RECONNECT_DELAY_MAX_MILLIS)
            billingClient.startConnection(this@BillingHelper)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> if (purchases != null) processPurchases(purchases)
            // This triggers a full purchase query, which brings the owned item through
            // processPurchases.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> restorePurchases()
            else -> Log.d(tag, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    private suspend fun queryProProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRO_PRODUCT_ID)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val result = billingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        )
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(tag, "queryProductDetails: ${result.billingResult.debugMessage}")
            return
        }
        // Takes only the pro entry; a missing or empty list leaves proProductDetails and the price
        // unchanged.
        val details = result.productDetailsList?.firstOrNull { it.productId == PRO_PRODUCT_ID } ?: return
        proProductDetails = details
        // postValue can publish from any thread. A product without a one-time offer publishes no
        // price.
        details.oneTimePurchaseOfferDetails?.formattedPrice?.let { price.postValue(it) }
    }

    /** Asks the store for the user's in-app purchases and takes them as new ones. */
    suspend fun queryPurchases() {
        val result = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        )
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(tag, "queryPurchases: ${result.billingResult.debugMessage}")
            return
        }
        processPurchases(result.purchasesList)
    }

    /** Restore for callers outside a coroutine. */
    fun restorePurchases() {
        scope.launch { queryPurchases() }
    }

    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // A purchase can list several product ids. Only ids found in productStates count, and
            // a purchase that names none of them is skipped.
            val states = purchase.products.mapNotNull { productStates[it] }
            if (states.isEmpty()) continue
            // The order matters: PENDING is checked first, any other state that is not PURCHASED
            // maps to UNPURCHASED, and only a PURCHASED item is split by acknowledgement.
            val state = when {
                purchase.purchaseState == Purchase.PurchaseState.PENDING -> ProductState.PRODUCT_STATE_PENDING
                purchase.purchaseState != Purchase.PurchaseState.PURCHASED -> ProductState.PRODUCT_STATE_UNPURCHASED
                purchase.isAcknowledged -> ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
                else -> ProductState.PRODUCT_STATE_PURCHASED
            }
            states.forEach { it.value = state }
            when (state) {
                ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED -> saveProVersionActive()
                // The pro flag is not written on this path. Acknowledgement runs as a separate
                // coroutine, and processPurchases returns at once.
                ProductState.PRODUCT_STATE_PURCHASED -> scope.launch { PurchaseAcknowledger(purchase, this@BillingHelper)(this) }
                else -> {}
            }
        }
    }

    /** Sets QW_KEY_PRO_VERSION_ACTIVE only when the pro product is purchased and acknowledged. */
    fun saveProVersionActive() {
        // Reads the current state flow rather than taking a parameter, so callers must update
        // productStates first, as processPurchases does.
        if (productStates[PRO_PRODUCT_ID]?.value != ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED) return
        context.getSharedPreferences("QW_KEY_DEFAULT_PREFS", Context.MODE_PRIVATE)
            .edit().putBoolean("QW_KEY_PRO_VERSION_ACTIVE", true).apply()
    }

    /** Opens the store's purchase sheet for the pro product; does nothing until its details are known. */
    fun launchPurchaseFlow(activity: Activity) {
        val details = proProductDetails
        if (details == null) {
            Log.w(tag, "launchPurchaseFlow: no product details for $PRO_PRODUCT_ID")
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            )
            .build()
        val result = billingClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(tag, "launchBillingFlow: ${result.responseCode} ${result.debugMessage}")
        }
    }

    companion object {
        /** The pro product's id in the Play Console (a placeholder: set the real one here). */
        const val PRO_PRODUCT_ID = "pro_version"
        private const val RECONNECT_DELAY_START_MILLIS = 1_000L
        private const val RECONNECT_DELAY_MAX_MILLIS = 15 * 60 * 1_000L

        private var instance: BillingHelper? = null

        /** The application's helper (one store connection for the whole app). */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): BillingHelper {
            val appContext = context.applicationContext
            // Reuses the cached helper only when it was built for the same application context
            // object; otherwise a new helper with its own client replaces it in the cache.
            return instance?.takeIf { it.context === appContext }
                ?: BillingHelper(appContext).also { instance = it }
        }

        /**
         * Gives code outside the class a way to run the private details query; the call suspends
         * until the store answers.
         */
        suspend fun queryProductDetails(helper: BillingHelper) = helper.queryProProductDetails()
    }
}
