/*
 * Base for a saved-articles list binding that keeps only the swipe-refresh layout and a
 * SavedArticlesViewModel slot, leaving setViewModel to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.personal.SavedArticlesViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {


    @Nullable
    public SavedArticlesViewModel viewModel;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * errorLayout, progressGeneral and rvSavedArticles are accepted but stored in no field.
     */
    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View errorLayout, View progressGeneral,
                           RecyclerView rvSavedArticles, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(@Nullable SavedArticlesViewModel viewModel);

}
