/*
 * Shows a list of magazines and a detail panel for the selected one, letting a signed-in user buy
 * it through Google Play Billing or, once bought, open it in PdfActivity. The view model reports
 * events through the Listener callbacks as integer codes, which this fragment maps to error,
 * progress and main-layout states. Code 1 in onDataChanged builds and connects a BillingClient
 * whose SKU list comes from each item's storeId, and onPurchasesUpdated consumes every purchased
 * token. Clicks need both a selection from showProduct and a billing client from that setup.
 */
package app.categories

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.PdfActivity
import com.ixratix.mit.ui.auth.SignInActivity

import app.ui.base.BaseFragment
import callbacks.PurchaseResultCallback
import app.binding.SearchBaseBinding
import kotlinx.android.synthetic.main.fragment_products.*
import app.ui.listeners2.ClickHandler
import app.model.MagazineModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import app.presenter.Listener
import app.util.hide
import app.util.show
import app.util.showMessage
import app.util.stopRefreshing

class ProductsFragment(override val kodein: Kodein) : BaseFragment(), View.OnClickListener,
    PurchasesUpdatedListener, KodeinAware, Listener {

    /**
     * Resolved lazily by Kodein from the constructor's kodein, and first read when onCreateView
     * builds the ViewModelProvider.
     */
    val factory: ProductsViewModelFactory by instance()
    @JvmField
    val items = ArrayList<MagazineModel>()
    /**
     * Stays -1 until showProduct runs, yet onClick indexes items with it, so a valid position must
     * be chosen first.
     */
    @JvmField
    var selectedIndex = -1
    lateinit var viewModel: ProductsViewModel
    lateinit var binding: SearchBaseBinding
    /**
     * Built in onDataChanged code 1, and built again there whenever it is null or not ready.
     */
    var billingClient: BillingClient? = null
    var billingFlowParams: SkuDetailsParams? = null

    override fun scrollToLatest() {
        // With an empty list there is no last position, so nothing scrolls.
        if (items.isNotEmpty()) {
            rv_magazines.smoothScrollToPosition(items.size - 1)
        }
    }

    fun showProduct(index: Int) {
        selectedIndex = index
        // Only emptiness is checked here, so selectedIndex must already be inside the list.
        if (items.size > 0) {
            // The product name holds the number and the title separated by '-'
            val name = items[selectedIndex].name.split("-".toRegex())
            // dropLastWhile removes trailing empty pieces, so "12-Spring-" gives ["12", "Spring"],
            // and parts[1] needs at least one '-'.
            val parts = name.dropLastWhile { it.isEmpty() }.toTypedArray()
            tv_product_name.text = parts[1]

            // The same split is taken again; "12-Spring-Issue" shows "12" as the number and only
            // "Spring" as the title.
            val numberName = items[selectedIndex].name.split("-".toRegex())
            val numberParts = numberName.dropLastWhile { it.isEmpty() }.toTypedArray()
            tv_product_name_number.text = numberParts[0]

            if (items[selectedIndex].isPurchased) {
                ll_buy_product.hide()
                btn_read_article.show()

            } else {

                // Without details there is no price to show and no billing flow to launch, so the
                // buy button is hidden in favour of the no-internet image.
                if (items[selectedIndex].details == null) {
                    no_internet_image.show()
                    btn_one.hide()
                    btn_one.text = ""
                } else {
                    no_internet_image.hide()
                    btn_one.show()
                    btn_one.text = items[selectedIndex].price
                }
                ll_buy_product.show()
                btn_read_article.hide()
            }
        }
    }

    fun showError(errorCode: Int) {
        error_layout.show()
        // Only codes 1 and 2 have their own message; any other, such as the 3 sent from
        // onItemChanged, gets the generic error.
        error_message.text = M(when (errorCode) {
            1 -> R.string.no_magazines_yet
            2 -> R.string.no_internet
            else -> R.string.error_generic
        })
        progress.hide()
        main_layout.hide()
    }

    fun showContent(showErrorLayout: Boolean) {
        error_layout.hide()
        progress.show()
        if (showErrorLayout) {
            main_layout.hide()
        }
    }

    fun showLoading() {

        error_layout.hide()
        progress.hide()
        main_layout.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_products, container,
            false)
        val viewModel = ViewModelProvider(this,
            factory)
            .get(ProductsViewModel::class.java)
        binding.viewModel = viewModel
        // Read back from the binding so the field and the layout share the same instance, then
        // this fragment is registered to receive its events.
        this.viewModel = binding.viewModel as ProductsViewModel
        this.viewModel.listener = this
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ll_buy_product.setOnClickListener(this)
        // The click listener stays attached, but the row starts disabled.
        ll_buy_product.isEnabled = false
        btn_one.setOnClickListener(this)
        btn_tow.setOnClickListener(this)
        btn_read_article.setOnClickListener(this)
        val textColor = resources.getColor(R.color.fontWhiteEnable, requireActivity().theme)
        refresh_icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
        error_message.setTextColor(textColor)
        retry_text.setTextColor(textColor)
        // Loading starts before the observer below is attached to viewLifecycleOwner.
        viewModel.onRefresh()
        error_layout.setOnClickListener(ClickHandler(this))
        viewModel.productsLiveData.observe(viewLifecycleOwner, MagazineObserver(this, 0))
    }

    override fun onDataChanged(data: Any?, itemType: Any?) {
        // Code 1 sets up billing if needed and shows the main layout; code 4 carries an item index
        // in data, marks it purchased and redraws it.
        when (itemType) {
            1 -> {
                if (billingClient == null || !billingClient!!.isReady) {
                    billingClient = BillingClient.newBuilder(requireActivity())
                        .setListener(this)
                        .enablePendingPurchases()
                        .build()

                    // Only the storeIds of items present at this moment are queried; a later item
                    // is covered only once the client is rebuilt.
                    val skuList = items.map { it.storeId }.toTypedArray().toMutableList()

                    billingFlowParams = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType("inapp")
                        .build()
                    billingClient!!.startConnection(BillingSetupCallback(this))


                }

                showLoading()
            }
            4 -> {
                items[data as Int].isPurchased = true
                showProduct(data)
                showLoading()
            }
        }

    }

    override fun onItemChanged(itemType: Any?) {
        // 1 means no connection, 2 no magazines, 3 a general error, -101 a failure message and 4 a
        // request to sign in.
        when (itemType) {
            1 -> {
                showError(2)
                getBaseActivity().checkConnection()
            }
            2 -> {
                showError(1)
            }
            3 -> {
                showError(3)
            }

            -101 -> {
                showMessage(this, M(R.string.something_went_wrong))
            }
            4 -> {
                showMessage(this, R.string.please_log_in)
            }
        }
    }

    override fun onItemSelected(itemType: Any?) {
        when (itemType) {
            // Code 1 is accepted but causes no change.
            1 -> {
            }
        }
    }

    override fun onItemRemoved(extraItemType: Any?) {
        // Code 1 also stops the pull-to-refresh spinner and hides the main layout, while code 3
        // shows progress and leaves it visible.
        when (extraItemType) {
            1 -> {
                srl_magazines.stopRefreshing()
                showContent(true)
            }
            3 -> {
                showContent(false)
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = result.responseCode

        // A response code of 0 is OK; a null purchase list is sent to the generic error branch.
        if (responseCode == 0 && purchases != null) {
            val purchaseResultCallback =
                PurchaseResultCallback(
                    result,
                    purchases,
                    this
                )
            // Pending purchases are skipped, and every purchased one is consumed with the same
            // shared callback.
            purchases.forEach {
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(it.purchaseToken)
                        .build()

                    // Consuming the token lets the same in-app product be bought again.
                    billingClient!!.consumeAsync(consumeParams, purchaseResultCallback)
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            showMessage(this, M(R.string.buying_proccess_cancelled))
        } else
            showMessage(this, M(R.string.error_generic))

    }

    override fun onClick(v: View) {
        when (v.id) {
            // All three buy controls act alike: a signed-out user is sent to sign in, and a
            // connected user starts the billing flow.
            R.id.btn_one, R.id.btn_tow, R.id.ll_buy_product -> {
                if (viewModel.isLoggedIn()) {
                    val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    // activeNetworkInfo is null when no network exists, which counts as offline.
                    val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
                    if (isConnected) {
                        // Needs a billing client from onDataChanged code 1 and non-null details on
                        // the selected item.
                        billingClient!!.launchBillingFlow(
                            getBaseActivity(),
                            items[selectedIndex].details!!
                        )
                    } else {
                        getBaseActivity().checkConnection()
                    }
                } else {
                    SignInActivity.start(requireContext(), false)
                }
            }
            R.id.btn_read_article -> {
                val pdfIntent = Intent(requireContext(), PdfActivity::class.java)
                // The whole selected MagazineModel is sent to the reader under the "PRODUCT" key.
                pdfIntent.putExtra("PRODUCT", items[selectedIndex])
                startActivity(pdfIntent)
            }
        }
    }
}
