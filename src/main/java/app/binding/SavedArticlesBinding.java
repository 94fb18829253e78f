/*
 * Connects a SavedArticlesViewModel to a screen that shows either a swipe-refreshable list of
 * saved articles or an included sign-in prompt, chosen by the model's isLoggedIn. setViewModel and
 * invalidateAll mark dirtyFlags and request a rebind. executeBindings snapshots and clears the
 * bits, sets both visibilities and the prompt's model, installs the refresh listener on a full
 * rebind, and then runs the included prompt binding. Pulls reach the model through a
 * RefreshHandler that calls onRefresh here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.RefreshHandler;

import com.ixratix.mit.R;

import ui.personal.SavedArticlesViewModel;

public class SavedArticlesBinding extends ListBaseBinding implements RefreshHandler.RefreshListener {
    /**
     * Slot 0 includes layout_prompt_log_in, whose binding is placed in slot 5 of the 7-slot array.
     */
    public static final IncludedLayouts includedLayouts;

    static {
        includedLayouts = new IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"layout_prompt_log_in"}, new int[]{5}, new int[]{R.layout.layout_prompt_log_in});
    }


    /**
     * Slots 0 to 2 are not listed; those are the views whose tags the constructor clears.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progress_general, 3);
        viewsWithIds.put(R.id.error_layout, 4);
        viewsWithIds.put(R.id.rv_saved_articles, 6);

    }

    @NonNull
    public final PromptLogInBinding loginLayout;
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    // 0x1: view model changed, 0x2: full rebind requested
    public long dirtyFlags = -1;

    public SavedArticlesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    /**
     * Passes the error layout, progress view, list and swipe layout to ListBaseBinding in that
     * order; slot 2, the RelativeLayout, is only untagged.
     */
    private SavedArticlesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (View) bindings[4],
                (View) bindings[3],
                (RecyclerView) bindings[6],
                (SwipeRefreshLayout) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.loginLayout = (PromptLogInBinding) bindings[5];
        // Registers the prompt as a contained binding, so rebind requests from it are routed
        // through this binding.
        setContainedBinding(this.loginLayout);
        ((RelativeLayout) bindings[2]).setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Lets this binding be found from its root view.
        root.setTag(R.id.dataBinding, this);
        // Source id 1 comes back through onRefresh.
        this.refreshListener = new RefreshHandler(this, 1);
        // Sets 0x2, so the first pass installs the refresh listener, and the prompt is invalidated
        // as well.
        invalidateAll();
    }

    @Override
    public final void onRefresh(int sourceId) {
        SavedArticlesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onRefresh();
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock; a model set during the pass raises a new bit and
        // requests another rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SavedArticlesViewModel viewModel = this.viewModel;
        int refreshLayoutVisibility = 0;
        int promptVisibility = 0;
        boolean loggedIn;
        // Runs on a new model (0x1) or a full rebind (0x2). Example: with a model whose isLoggedIn
        // returns false, the list becomes GONE and the prompt VISIBLE.
        if (((dirtyFlags & 0x3L) != 0)) {
            if (viewModel != null) {
                loggedIn = viewModel.isLoggedIn();
            } else {
                // Without a model the guest layout is shown.
                loggedIn = false;
            }
            if (((dirtyFlags & 0x3L) != 0)) {
                if (loggedIn) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The list shows when signed in, and the prompt shows otherwise, so exactly one is
            // visible.
            refreshLayoutVisibility = loggedIn ? View.VISIBLE : View.GONE;
            promptVisibility = !loggedIn ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                if (loggedIn) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.loginLayout.getRoot().setVisibility(promptVisibility);
            // The prompt receives the same model, null included.
            this.loginLayout.setViewModel(viewModel);
            this.swipeRefreshLayout.setVisibility(refreshLayoutVisibility);
        }
        // Only a full rebind installs the listener. A later setViewModel (0x1) leaves it in place,
        // and the new model is still reached because onRefresh reads this.viewModel on each pull.
        if ((dirtyFlags & 0x2L) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
        }
        // Runs on every pass, so the prompt applies its pending changes after its model and
        // visibility are set.
        executeBindingsOn(this.loginLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending 0x1, which 0x2 already covers under the 0x3 mask.
            this.dirtyFlags = 0x2L;
        }
        this.loginLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding or the included prompt has dirty bits.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.loginLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SavedArticlesViewModel viewModel) {

        // The field is written before the flag, so the next pass reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True only for BR.viewModel; a value of another type fails the cast.
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((SavedArticlesViewModel) variable);
            return true;
        }
        return false;
    }
}
