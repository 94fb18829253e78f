/*
 * Binds a swipe-to-refresh article list to a SingleCategoryViewModel. The constructor maps the
 * views, wraps this binding in a RefreshHandler and schedules a full rebind. executeBindings
 * attaches that handler to the SwipeRefreshLayout, and a swipe comes back to onRefresh, which asks
 * the current view model to reload.
 */
package app.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.RefreshHandler;
import app.categories.SingleCategoryViewModel;
import com.ixratix.mit.R;

public class TagArticlesBinding extends AppBarListBaseBinding  implements RefreshHandler.RefreshListener{

    /**
     * Slots 3 to 7 of the 8-slot bindings array hold views that have ids but no expressions; slots
     * 0 to 2 come from binding tags.
     */
    public static final SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.progress, 3);
        sViewIdMap.put(R.id.error_layout, 4);
        sViewIdMap.put(R.id.appbar_layout, 5);
        sViewIdMap.put(R.id.toolbar, 6);
        sViewIdMap.put(R.id.rv_tag_articles, 7);
    }
    // variables
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public TagArticlesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIdMap));
    }

    /**
     * The casts follow the base constructor's parameter order; the SwipeRefreshLayout sits in slot
     * 1.
     */
    private TagArticlesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        ((android.widget.RelativeLayout) bindings[2]).setTag(null);
        this.swipeRefresh.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The handler is built once around this binding, so it survives view-model swaps; it must
        // exist before invalidateAll schedules the pass that attaches it.
        refreshListener = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full rebind; setViewModel only sets 0x1, which executeBindings() does
                // not act on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Nothing is observed (local field count 0), so a change inside the view model never triggers
     * a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener; swapping the view model needs no reattachment,
        // because onRefresh reads the model on each swipe.
        if ((dirtyFlags & 0x2L) != 0) {
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        }
    }

    // called by the refresh handler when the list is swiped to refresh
    @Override
    public final void onRefresh(int code) {
        SingleCategoryViewModel viewModel = this.viewModel;
        // Before a view model is set, a swipe reaches no model.
        if (viewModel != null) {
            viewModel.onRefresh();
        }
    }
    @Override
    public void setViewModel(SingleCategoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
        requestRebind();
    }

    /**
     * Returns false for unknown ids; a value of the wrong type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((SingleCategoryViewModel) variable);
            return true;
        }
        return false;
    }
}
