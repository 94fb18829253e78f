/*
 * Base for a category list screen binding that keeps the content layout and the swipe-to-refresh
 * layout as fields, alongside a CategoriesViewModel that subclasses assign through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.categories.CategoriesViewModel;

public abstract class AbstractListBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and read at refresh time; while it is null, a refresh
     * gesture in CategoryListBinding does nothing.
     */
    public CategoriesViewModel viewModel;

    // views
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public AbstractListBinding(Object bindingComponent, View root, int localBindingCount, View errorLayout, LinearLayout contentLayout, View progress, RecyclerView rvArticles, RecyclerView rvCategories, RecyclerView rvSubCategories, SwipeRefreshLayout refreshLayout, TextView tvTitle) {
        super(bindingComponent, root, localBindingCount);
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable CategoriesViewModel viewModel);
}
