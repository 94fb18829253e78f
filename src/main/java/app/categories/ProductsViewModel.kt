/*
 * Refreshes the latest products for the current user, caches them locally and falls back to the
 * stored copy when the server call fails or throws. onRefresh runs through ViewUtils.launchIn,
 * signals its start with onItemRemoved(1) and its end with onItemSelected(1). It reports outcomes
 * through notifyDataChanged with code 1, or through onItemChanged with codes 2, 3 and 1. The
 * products list is shared state: each refresh clears and refills it, and it is the same object
 * handed to productsLiveData.
 */
package app.categories

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.auth.UserRepository
import app.model.MagazineModel
import app.presenter.ListenerViewModel
import app.ui.listeners.ViewBinder
import app.util.ViewUtils

class ProductsViewModel internal constructor(
    repository: MainScreensRepository,
    authenticationRepository: UserRepository
) : ListenerViewModel(authenticationRepository), ViewBinder {

    val mainRepository = repository

    val productsLiveData = MutableLiveData<ArrayList<MagazineModel>>()

    private val products = ArrayList<MagazineModel>()

    fun onRefresh() {
        ViewUtils.launchIn {

            listener.onItemRemoved(1)

            try {

                products.clear()

                // A missing user or id is sent as an empty string.
                val userId = repository.getUser()?.loggedInId

                val productsResponse =
                    mainRepository.api.getLatestProducts(userId ?: "")


                if (productsResponse.isSuccessful) {

                    // A successful response with a null body throws here, and the catch block
                    // turns that into the stored-products fallback.
                    if ((productsResponse.body()!!).isEmpty()) {

                        // An empty server list clears the local cache and signals code 2;
                        // productsLiveData still receives the empty list further down.
                        mainRepository.executeTransaction(ClearCacheTransaction)

                        listener.onItemChanged(2)

                    } else {

                        products.addAll(productsResponse.body()!!)

                        mainRepository.executeTransaction(HeadlineSaver(products))

                        productsLiveData.value = products

                        notifyDataChanged(products, 1)

                    }


                } else {

                    // fall back to the locally stored products
                    val localProducts = ArrayList<MagazineModel>()

                    mainRepository.executeTransaction(HeadlineLoader(localProducts))

                    products.addAll(localProducts)

                    if (products.isEmpty()) {

                        listener.onItemChanged(3)

                    } else {
                        productsLiveData.value = products

                        notifyDataChanged(products, 1)

                    }
                }


                // This runs on both non-exception paths, so observers also get an empty list in
                // the code 2 and code 3 cases.
                productsLiveData.value = products

            } catch (ex: Exception) {

                ex.printStackTrace()

                // Any exception falls back to the stored products, as a failed response does, but
                // signals code 1 instead of 3 when none exist. Products the call had already added
                // are dropped first, so none is listed twice.
                val localProducts = ArrayList<MagazineModel>()

                mainRepository.executeTransaction(HeadlineLoader(localProducts))

                products.clear()
                products.addAll(localProducts)

                if (products.isEmpty()) {

                    listener.onItemChanged(1)

                } else {

                    productsLiveData.value = products


                    notifyDataChanged(products, 1)

                }
            }

            listener.onItemSelected(1)

        }

    }

    override fun onViewAttached(view: View) {
    }


    override fun bindView(v: View, group: ViewGroup?, data: Any?) {

    }
}
