/*
 * Forwards each change of the carousel's centered item to ProductsFragment, so the product details
 * follow whichever magazine sits in the middle.
 */
package app.categories;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;


/** Shows the product at the selected carousel position. */
public final class CarouselScrollListener implements CarouselLayoutManager.OnCenterItemSelectionListener {
    public final ProductsFragment owner;

    @Override
    public final void onCenterItemChanged(int position) {
        owner.showProduct(position);
    }

    public CarouselScrollListener(ProductsFragment owner) {
        this.owner = owner;
    }
}
