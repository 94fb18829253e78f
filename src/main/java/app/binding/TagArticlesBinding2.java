/*
 * Binds a tag's article list so that a swipe-to-refresh gesture calls onRefresh on the current
 * SingleTagViewModel. Views come from mapBindings, partly by id through sViewsWithIds, and the
 * refresh listener is a RefreshHandler that calls back into this binding. executeBindings attaches
 * that listener only on a full rebind. Because onRefresh reads the model when the gesture happens,
 * replacing the model needs no new listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.categories.SingleTagViewModel;
import app.callback.RefreshHandler;

import com.google.android.material.appbar.AppBarLayout;
import com.ixratix.mit.BR;
import com.ixratix.mit.R;

public class TagArticlesBinding2 extends AppBarBaseBinding implements RefreshHandler.RefreshListener {

    /**
     * Slots 3 to 7 are found by id; slots 0, 1 and 2 are the tagged root linear layout, the
     * swipe-refresh layout and the relative layout.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Built in the constructor with this binding as its callback and the source id 1.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    // 0x1: view model changed, 0x2: full rebind pending
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
        sViewsWithIds.put(R.id.appbar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.rv_tag_articles, 7);
    }

    public TagArticlesBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in total, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TagArticlesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[5], (View) bindings[4], (View) bindings[3],
                (RecyclerView) bindings[7], (SwipeRefreshLayout) bindings[1], (Toolbar) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[2]).setTag(null);
        this.swipeRefresh.setTag(null);
        // Registers this binding on the root view so it can be looked up later.
        setRootTag(root);
        // listeners
        this.refreshListener = new RefreshHandler(this, 1);
        // Sets the full-rebind bit so the first pass attaches the refresh listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SingleTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SingleTagViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A pass triggered by setViewModel (0x1 only) does nothing here; the listener stays
        // attached and resolves the model on each refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        }
    }

    /**
     * The source id is not checked because only one refresh handler exists here; with no model the
     * gesture does nothing.
     */
    final public void onRefresh(int sourceId) {
        final SingleTagViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onRefresh();
        }
    }

}
