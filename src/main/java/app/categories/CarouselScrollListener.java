package app.categories;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

import u.f_2;

/** Shows the product at the selected carousel position. */
public final class CarouselScrollListener implements CarouselLayoutManager.e_2 {
    public final ProductsFragment owner;

    @Override
    public final void a(int position) {
        ProductsFragment productsFragment = this.owner;
        f_2.e(productsFragment, "this$0");
        productsFragment.showProduct(position);
    }

    public CarouselScrollListener(ProductsFragment owner) {
        this.owner = owner;
    }
}
