package app.categories

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Once the store is connected, asks it for the magazines' SKUs; MagazineObserver fills in their
 * prices and buy parameters.
 */
class BillingSetupCallback(private val fragment: ProductsFragment) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        // Any other setup result leaves the SKUs unqueried.
        if (result.responseCode == BillingClient.BillingResponseCode.OK)
            // With no billing client nothing is queried; the flow parameters must already be set.
            fragment.billingClient?.querySkuDetailsAsync(fragment.billingFlowParams!!, MagazineObserver(fragment, 1))
    }

    /**
     * A lost connection is ignored here, with no reconnect.
     */
    override fun onBillingServiceDisconnected() {}
}
