/*
 * Abstract data-binding base with the same set of views, holding a SingleCategoryViewModel;
 * TagArticlesBinding extends it. The constructor takes every view but stores only swipeRefresh,
 * and a subclass must implement setViewModel to store the model and schedule a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.categories.SingleCategoryViewModel;

public abstract class AppBarListBaseBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;
    public SingleCategoryViewModel viewModel;
    public AppBarListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout, View errorLayout, View progressLayout, androidx.recyclerview.widget.RecyclerView rvTagArticles, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        //views
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setViewModel(SingleCategoryViewModel viewModel);

}
