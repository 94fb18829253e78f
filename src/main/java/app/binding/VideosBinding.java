/*
 * Binds a swipe-to-refresh video list to a VideosViewModel. Views are mapped from the root, and on
 * the first full rebind a RefreshHandler wrapping this binding is attached to the
 * SwipeRefreshLayout. Each swipe then calls onRefresh, which forwards to whatever view model is
 * current, while setViewModel only stores the model and marks bit 0x1.
 */
package app.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accountsettings.VideosViewModel;
import app.callback.RefreshHandler;
import com.ixratix.mit.R;

public class VideosBinding extends VideosBaseBinding  implements RefreshHandler.RefreshListener{

    /**
     * Slots 2 to 5 of the 6-slot array hold views with ids but no expressions; slots 0 and 1 come
     * from binding tags.
     */
    public static final SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.progress_general, 2);
        sViewIdMap.put(R.id.error_layout, 3);
        sViewIdMap.put(R.id.tv_title, 4);
        sViewIdMap.put(R.id.rv_videos, 5);
    }
    // variables
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public VideosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
    }

    /**
     * The SwipeRefreshLayout is slot 0; the RelativeLayout in slot 1 only has its tag cleared.
     */
    private VideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
        );
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        this.swipeRefresh.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener is made once here with code 1 and attached in executeBindings(); it reads
        // the view model when it runs.
        refreshListener = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full rebind; bit 0x1 (view model replaced) changes nothing in
                // executeBindings().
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
     * Nothing is observed, so only setViewModel and invalidateAll schedule rebinds.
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
        // The listener is attached only on the 0x2 pass; passes caused by setViewModel leave it in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        }
    }

    // called by the refresh handler when the list is swiped to refresh
    @Override
    public final void onRefresh(int code) {
        // A swipe made before setViewModel, or after the model is set to null, reaches no model.
        VideosViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onRefresh();
        }
    }
    @Override
    public void setViewModel(VideosViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false; a value that is not a VideosViewModel fails in the cast.
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((VideosViewModel) variable);
            return true;
        }
        return false;
    }
}
