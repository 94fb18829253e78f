/*
 * Maps a search screen's nine views into a ToolbarBaseBinding and holds a SearchViewModel, but
 * binds nothing to them. executeBindings only clears the dirty bits, and setViewModel just stores
 * the model. The dirty bits still let the binding runtime see that a pass is pending after
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixratix.mit.R;

import ui.personal.SearchViewModel;

public class SearchBinding extends ToolbarBaseBinding {

    /**
     * Slots 2 to 8 are found by id; slots 0 and 1 are the root LinearLayout and a RelativeLayout,
     * whose tags the constructor clears.
     */
    public static final SparseIntArray viewsWithIds;


    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progress, 2);
        viewsWithIds.put(R.id.error_layout, 3);
        viewsWithIds.put(R.id.appbar_layout, 4);
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.search_field, 6);
        viewsWithIds.put(R.id.rv_search_results, 7);
        viewsWithIds.put(R.id.rv_search_history, 8);
    }


    public long dirtyFlags = -1;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    /**
     * The seven located views are passed to ToolbarBaseBinding, which keeps none of them.
     */
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[4],
                (View) bindings[3],
                (View) bindings[2],
                (RecyclerView) bindings[8],
                (RecyclerView) bindings[7],
                (AutoCompleteTextView) bindings[6],
                (Toolbar) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flags, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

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
        // True from invalidateAll until the next executeBindings.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Sets the field only: no dirty bit, property notification or rebind follows, and
        // executeBindings never reads the model.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True only for BR.viewModel; a value of another type fails the cast.
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}
