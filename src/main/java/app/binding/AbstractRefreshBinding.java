/*
 * Base binding for a personalised feed screen that keeps only its swipe-to-refresh layout as a
 * field, alongside a ForYouViewModel that subclasses assign through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.personal.ForYouViewModel;

public abstract class AbstractRefreshBinding extends ViewDataBinding {

    /**
     * Consulted on every rebind and refresh in ForYouBinding, where null is treated as logged out.
     */
    public ForYouViewModel viewModel;

    // views
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public AbstractRefreshBinding(Object bindingComponent, View root, int localBindingCount, View errorLayout, View progressGeneral, RecyclerView rvForYou, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localBindingCount);
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable ForYouViewModel viewModel);
}
