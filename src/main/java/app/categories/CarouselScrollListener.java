package app.categories;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

import kotlin.jvm.internal.Intrinsics;

/** Shows the product at the selected carousel position. */
public final class CarouselScrollListener implements CarouselLayoutManager.OnCenterItemSelectionListener {
    public final ProductsFragment owner;

    @Override
    public final void onCenterItemChanged(int position) {
        ProductsFragment productsFragment = this.owner;
        Intrinsics.checkNotNullParameter(productsFragment, "this$0");
        productsFragment.showProduct(position);
    }

    public CarouselScrollListener(ProductsFragment owner) {
        this.owner = owner;
    }
}
