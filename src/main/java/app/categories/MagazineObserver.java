/*
 * Keeps ProductsFragment's magazine carousel in step with the data it receives. When the magazine
 * list changes, onChanged refills the fragment's items list, rebuilds the carousel's layout
 * manager, adapter and listeners, drops entries whose PDF URL is empty, and scrolls to the last
 * one if nothing is selected. When store details arrive, onSkuDetailsResponse matches them to
 * items by store id, fills in price and billing params, then re-enables the buy button and shows
 * the selected product. Both methods change the same items list the adapter shows.
 */
package app.categories;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.ixratix.mit.R;

import app.feed.ProductAdapter;
import app.model.MagazineModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Observes the magazine list for ProductsFragment: onChanged() rebuilds the carousel and
 * onSkuDetailsResponse fills in store prices.
 */
public final class MagazineObserver implements androidx.lifecycle.Observer<ArrayList<MagazineModel>>,
        SkuDetailsResponseListener {
    /**
     * The owner whose items, selectedIndex, destroyed flag and cached views both callbacks read
     * and write.
     */
    public final ProductsFragment fragment;

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List list) {
        ProductsFragment productsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(productsFragment, "this$0");
        // Only when the response is OK are prices filled and the buy button re-enabled; any
        // other value leaves the button as it was.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The nested try acts as a finally: the inner catch prints any Exception and execution
            // continues to the UI update below, while an Error reaches the outer catch, which runs
            // the same UI update and rethrows.
            try {
                try {
                    int size = productsFragment.items.size();
                    // Every item is compared with every SkuDetails by store id and SKU. An item
                    // with several matches keeps the last one, and an item with no match keeps its
                    // earlier price.
                    for (int i = 0; i < size; i++) {
                        // A null list fails here with a NullPointerException, which the inner
                        // catch prints; the UI update below still runs.
                        Intrinsics.checkNotNull(list);
                        int size2 = list.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            if (Intrinsics.areEqual(productsFragment.items.get(i).getStoreId(), ((SkuDetails) list.get(i2)).getSku())) {
                                MagazineModel magazineModel = productsFragment.items.get(i);
                                String price = ((SkuDetails) list.get(i2)).getPrice();
                                Intrinsics.checkNotNullExpressionValue(price, "list[j].price");
                                Objects.requireNonNull(magazineModel);
                                magazineModel.setPrice(price);
                                MagazineModel magazineModel2 = productsFragment.items.get(i);
                                // Each matched model keeps the billing flow params for its own
                                // SkuDetails.
                                SkuDetails skuDetails = (SkuDetails) list.get(i2);
                                magazineModel2.details = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable th) {
                // These are the same steps as the normal path below, run before the Error
                // propagates.
                if (!productsFragment.destroyed) {
                    ((LinearLayout) productsFragment.findCachedView(R.id.ll_buy_product)).setEnabled(true);
                    if (productsFragment.selectedIndex == -1) {
                        productsFragment.selectedIndex = productsFragment.items.size() - 1;
                    }
                    ((RecyclerView) productsFragment.findCachedView(R.id.rv_magazines)).scrollToPosition(productsFragment.selectedIndex);
                    productsFragment.showProduct(productsFragment.selectedIndex);
                }
                throw th;
            }
            // The destroyed flag keeps the view lookups and updates off a fragment that has
            // finished.
            if (!productsFragment.destroyed) {
                ((LinearLayout) productsFragment.findCachedView(R.id.ll_buy_product)).setEnabled(true);
                // With no selection the last item is chosen: 5 items make selectedIndex 4, and an
                // empty list leaves it at -1.
                if (productsFragment.selectedIndex == -1) {
                    productsFragment.selectedIndex = productsFragment.items.size() - 1;
                }
                ((RecyclerView) productsFragment.findCachedView(R.id.rv_magazines)).scrollToPosition(productsFragment.selectedIndex);
                productsFragment.showProduct(productsFragment.selectedIndex);
            }
        }
    }

    public MagazineObserver(ProductsFragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<MagazineModel> obj) {
        final ProductsFragment productsFragment = this.fragment;
        final ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(productsFragment, "this$0");
        // The list is refilled in place, and the adapter below is given this same list object.
        productsFragment.items.clear();
        productsFragment.items.addAll(arrayList);
        // Orientation 0 is horizontal, and true makes the carousel loop.
        CarouselLayoutManager carouselLayoutManager = new CarouselLayoutManager(0, true);
        ((RecyclerView) productsFragment.findCachedView(R.id.rv_magazines)).setLayoutManager(carouselLayoutManager);
        ((RecyclerView) productsFragment.findCachedView(R.id.rv_magazines)).setHasFixedSize(true);
        ((RecyclerView) productsFragment.findCachedView(R.id.rv_magazines)).setAdapter(new ProductAdapter(productsFragment.requireContext(), productsFragment.items, null));
        // Centering a new item calls showProduct with that item's position.
        carouselLayoutManager.addOnItemSelectionListener(new CarouselScrollListener(productsFragment));
        ((RecyclerView) productsFragment.findCachedView(R.id.rv_magazines)).addOnScrollListener(new com.azoft.carousellayoutmanager.CenterScrollListener());
        carouselLayoutManager.setPostLayoutListener(new com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener());
        carouselLayoutManager.requestLayout();
        ArrayList<MagazineModel> arrayList2 = productsFragment.items;
        Intrinsics.checkNotNullParameter(arrayList2, "items");
        // Drops the magazines that have no PDF
        for (int i = 0; i < arrayList2.size(); i++) {
            Object obj2 = arrayList2.get(i);
            Intrinsics.checkNotNullExpressionValue(obj2, "items[i]");
            // Only an exactly empty URL is dropped; a null URL does not equal "" and the item
            // stays.
            if (Intrinsics.areEqual(((MagazineModel) obj2).getPdfUrl(), "")) {
                // After a removal the next item shifts into index i, so i is decremented to test
                // that slot again. Example: with A, B (empty) and C, B is removed at 1 and C is
                // then tested at 1.
                arrayList2.remove(i);
                i--;
            }
        }
        // With no selection the carousel scrolls to the last magazine left after filtering; with a
        // selection it does not scroll. Example: 6 magazines, one without a PDF, give 4.
        int size = productsFragment.selectedIndex == -1 ? arrayList2.size() - 1 : -1;
        // -1 means either a selection already exists or the filtered list is empty; in both cases
        // no scroll happens.
        if (size != -1) {
            ((RecyclerView) productsFragment.findCachedView(R.id.rv_magazines)).smoothScrollToPosition(size);
        }
    }
}
