/*
 * Matches the consumed token to one of the purchases it was given and finds the magazine with the
 * same SKU in the fragment's list. It then records the purchase for the signed-in user in a
 * coroutine and reports the outcome back to the fragment as codes.
 */
package callbacks

import app.categories.ProductsFragment
import app.util.ViewUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase

/**
 * After the store consumed a purchase, records it on the server (user_store_pay.php) and shows the
 * magazine as bought (code 4 with its index).
 */
class PurchaseResultCallback(
    private val result: BillingResult,
    private val purchases: List<Purchase>,
    private val fragment: ProductsFragment
) : ConsumeResponseListener {
    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        // A failed consume, or a token that matches none of the given purchases, ends here without
        // any report.
        val purchase = purchases.firstOrNull { it.purchaseToken == purchaseToken } ?: return
        // The index is -1 when no listed magazine has this SKU. The purchase is still sent, but
        // the result is then reported as -101.
        val index = fragment.items.indexOfFirst { it.storeId == purchase.sku }
        val userId = fragment.viewModel.repository.getUser()?.loggedInId ?: return
        ViewUtils.launchIn {
            try {
                val response = fragment.viewModel.mainRepository.api.storePurchase(userId, purchase.sku)
                if (response.isSuccessful && index >= 0) fragment.onDataChanged(index, 4)
                else fragment.onItemChanged(-101)
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.onItemChanged(1)
            }
        }
    }
}
