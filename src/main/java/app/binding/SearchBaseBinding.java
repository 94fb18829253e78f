/*
 * Base for a products or search-results binding. It keeps only the content layout and the vertical
 * swipe-refresh layout, plus a ProductsViewModel slot. Subclasses supply the views and implement
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.categories.ProductsViewModel;

import com.ixratix.mit.helpers.VerticalSwipeRefreshLayout;

public abstract class SearchBaseBinding extends ViewDataBinding {


    /**
     * Filled from the productReadMoreNormalOffers argument.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final VerticalSwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    public ProductsViewModel viewModel;

    /**
     * Of the fourteen view arguments only two are stored; the buttons, texts, magazine list and
     * other layouts are accepted and discarded.
     */
    public SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             Button btnOne, Button btnReadArticle, LinearLayout btnTow,
                             View errorLayout, LinearLayout llBuyProduct,
                             LinearLayout magazinesLayout, LinearLayout mainLayout,
                             LinearLayout noInternetLayout, RelativeLayout productReadMoreNormalOffers,
                             RecyclerView rvMagazines, VerticalSwipeRefreshLayout swipeRefreshLayout,
                             TextView tvMagazine, TextView tvProductName, TextView tvProductNameNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = productReadMoreNormalOffers;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(@Nullable ProductsViewModel viewModel);

}
