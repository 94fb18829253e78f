/*
 * Abstract data-binding base for an app-bar screen with a swipe-refresh list, error and progress
 * views and a toolbar, holding a SingleTagViewModel. The constructor receives every view but keeps
 * only swipeRefresh, and a concrete binding must supply setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.categories.SingleTagViewModel;

public abstract class AppBarBaseBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;
    public SingleTagViewModel viewModel;
    public AppBarBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout, View errorLayout, View progressLayout, androidx.recyclerview.widget.RecyclerView rvTagArticles, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        //views
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setViewModel(SingleTagViewModel viewModel);

}
