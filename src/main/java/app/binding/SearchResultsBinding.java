/*
 * Binds a ProductsViewModel to a products screen's vertical swipe-refresh layout, which is also
 * the root view. setViewModel and invalidateAll mark dirtyFlags and request a rebind.
 * executeBindings then installs a reusable SearchRefreshListener that forwards pulls to the model,
 * or removes the listener when no model is set. The remaining located views are only handed to
 * SearchBaseBinding or untagged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.categories.ProductsViewModel;

import com.ixratix.mit.R;
import com.ixratix.mit.helpers.VerticalSwipeRefreshLayout;

public class SearchResultsBinding extends SearchBaseBinding {

    /**
     * Slots 3 to 14 are found by id; slots 0 to 2 are the swipe layout, an inner RelativeLayout
     * and the content layout, whose tags the constructor clears.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.error_layout, 3);
        viewsWithIds.put(R.id.main_layout, 4);
        viewsWithIds.put(R.id.tv_magazine, 5);
        viewsWithIds.put(R.id.magazines_layout, 6);
        viewsWithIds.put(R.id.rv_magazines, 7);
        viewsWithIds.put(R.id.tv_product_name_number, 8);
        viewsWithIds.put(R.id.tv_product_name, 9);
        viewsWithIds.put(R.id.ll_buy_product, 10);
        viewsWithIds.put(R.id.btn_one, 11);
        viewsWithIds.put(R.id.no_internet_image, 12);
        viewsWithIds.put(R.id.btn_tow, 13);
        viewsWithIds.put(R.id.btn_read_article, 14);
    }


    /**
     * Stays null until the first pass with a model creates it; it is reused afterwards.
     */
    public SearchRefreshListener refreshListener;
    // 0x1: view model changed, 0x2: full rebind requested
    public long dirtyFlags = -1;

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewsWithIds));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to SearchBaseBinding by position: slot 2 becomes contentLayout and slot 0
        // becomes swipeRefreshLayout.
        super(bindingComponent, root, 0, (Button) bindings[11],
                (Button) bindings[14],
                (LinearLayout) bindings[13],
                (View) bindings[3],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[12],
                (RelativeLayout) bindings[2],
                (RecyclerView) bindings[7],
                (VerticalSwipeRefreshLayout) bindings[0],
                (TextView) bindings[5],
                (TextView) bindings[9],
                (TextView) bindings[8]);
        ((RelativeLayout) bindings[1]).setTag(null);
        this.contentLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a model set mid-pass raises a fresh bit and
        // requests another rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchRefreshListener searchRefresh = null;
        ProductsViewModel viewModel = this.viewModel;
        // Example: after setViewModel(null) the flags are 0x1, this block is skipped,
        // searchRefresh stays null, and the next block removes the refresh listener.
        if (((dirtyFlags & 0x3L) != 0 && viewModel != null)) {
            searchRefresh = this.refreshListener;
            if (searchRefresh == null) {
                searchRefresh = new SearchRefreshListener();
                this.refreshListener = searchRefresh;
            }
            // Swaps in the current model while keeping the same listener instance.
            searchRefresh.viewModel = viewModel;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Unlike the two list bindings, this reinstalls the listener on every model change as
            // well as on a full rebind.
            this.swipeRefreshLayout.setOnRefreshListener(searchRefresh);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 tests, so overwriting a pending 0x1 loses nothing.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no child binding.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable ProductsViewModel viewModel) {
        // Written before the flag, so the next pass reads this model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
        requestRebind();
    }



    /**
     * A reused refresh listener whose model reference is replaced on each pass that has a model.
     */
    public static class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public ProductsViewModel viewModel;

        @Override
        public void onRefresh() {
            // Calls the model's onRefresh on each pull.
            this.viewModel.onRefresh();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True only for BR.viewModel; a value of another type fails the cast.
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((ProductsViewModel) variable);
            return true;
        }
        return false;
    }
}
