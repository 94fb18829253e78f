/*
 * Binds a category list screen so that a swipe-to-refresh gesture calls refresh on the current
 * CategoriesViewModel. Views are located once through mapBindings. The refresh listener is a
 * RefreshHandler that calls back into this binding's onRefresh, and executeBindings attaches it
 * only on a full rebind. Because onRefresh reads the model when the gesture happens, swapping
 * models needs no new listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixratix.mit.BR;
import com.ixratix.mit.R;

import app.categories.CategoriesViewModel;
import app.callback.RefreshHandler;

public class CategoryListBinding extends AbstractListBinding implements RefreshHandler.RefreshListener {

    /**
     * Maps layout ids to binding slots 3 to 8; slots 0, 1 and 2 are the tagged root refresh
     * layout, the relative layout and the content layout.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * Built in the constructor with this binding as its callback and the source id 1.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    // 0x1: view model changed, 0x2: full rebind pending
    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progress, 3);
        viewsWithIds.put(R.id.error_layout, 4);
        viewsWithIds.put(R.id.tv_title, 5);
        viewsWithIds.put(R.id.rv_categories, 6);
        viewsWithIds.put(R.id.rv_articles, 7);
        viewsWithIds.put(R.id.rv_sub_categories, 8);
    }

    public CategoryListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in total, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    private CategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[4], (LinearLayout) bindings[2], (View) bindings[3], (RecyclerView) bindings[7], (RecyclerView) bindings[6], (RecyclerView) bindings[8], (SwipeRefreshLayout) bindings[0], (TextView) bindings[5]);
        this.contentLayout.setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        this.refreshLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.refreshListener = new RefreshHandler(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches the refresh listener.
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

    /**
     * Only BR.viewModel is handled; other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CategoriesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CategoriesViewModel viewModel) {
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
        // Only bit 0x2 matters here. A setViewModel call sets just 0x1, which leaves the listener
        // in place; that is enough because the listener resolves the model on every refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
    }

    /**
     * The source id is not checked because this binding creates a single refresh handler; with a
     * null model the gesture does nothing.
     */
    final public void onRefresh(int sourceId) {
        final CategoriesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

}
