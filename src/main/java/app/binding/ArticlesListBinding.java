/*
 * Connects a PersonalCategoriesViewModel to a screen that shows either a swipe-refreshable list or
 * an included sign-in prompt, chosen by the model's isLoggedIn. Setting the model or invalidating
 * marks bits in dirtyFlags and requests a rebind. executeBindings then snapshots and clears those
 * bits, applies the two visibilities, the action button's click listener and the prompt's model,
 * and finally runs the included prompt binding. Pulls reach the model through a RefreshHandler
 * that calls back into onRefresh here, and button clicks reach it through a reusable
 * ArticlesClickListener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.RefreshHandler;

import com.ixratix.mit.R;

import ui.personal.PersonalCategoriesViewModel;

public class ArticlesListBinding extends RefreshableBaseBinding implements RefreshHandler.RefreshListener {

    /**
     * Tells mapBindings that the view in slot 0 includes layout_prompt_log_in, whose binding lands
     * in slot 6 of the 10-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(0, new String[]{"layout_prompt_log_in"}, new int[]{6}, new int[]{R.layout.layout_prompt_log_in});
    }


    /**
     * Slots 0 to 3 are not listed here; those are the views whose tags the constructor clears.
     */
    public static final SparseIntArray viewsWithIds;


    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progress, 4);
        viewsWithIds.put(R.id.error_layout, 5);
        viewsWithIds.put(R.id.main_layout, 7);
        viewsWithIds.put(R.id.tv_title, 8);
        viewsWithIds.put(R.id.rv_subjects, 9);
    }


    @NonNull
    public final PromptLogInBinding loginLayout;
    /**
     * Refresh events go through RefreshHandler with source id 1 back to
     * onRefresh.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    public ArticlesClickListener clickHandler;
    // 0x1: view model changed, 0x2: full rebind requested
    public long dirtyFlags = -1;


    public ArticlesListBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover the indices 0 to 9 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    /**
     * Casts each slot to its view type and hands them to RefreshableBaseBinding by position, so a
     * slot holding another view type throws ClassCastException here.
     */
    private ArticlesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[3],
                (View) bindings[5],
                (LinearLayout) bindings[7],
                (View) bindings[4],
                (RecyclerView) bindings[9],
                (SwipeRefreshLayout) bindings[1],
                (TextView) bindings[8]);
        this.actionButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.loginLayout = (PromptLogInBinding) bindings[6];
        setContainedBinding(this.loginLayout);
        ((RelativeLayout) bindings[2]).setTag(null);
        this.refreshLayout.setTag(null);
        // Lets this binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this);
        // The listener is built here, but executeBindings installs it on refreshLayout only when
        // the 0x2 bit is set.
        this.refreshListener = new RefreshHandler(this, 1);
        // Sets the full-rebind bit, so the first pass installs everything, including the refresh
        // listener.
        invalidateAll();
    }

    @Override
    public final void onRefresh(int sourceId) {
        // Ignores sourceId; before any model is set, a pull does nothing.
        PersonalCategoriesViewModel viewModel = this.viewModel;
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
        // Snapshot and reset happen under the lock, so a setViewModel arriving mid-pass sets a
        // fresh bit and requests another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PersonalCategoriesViewModel viewModel = this.viewModel;
        ArticlesClickListener viewModelClickListener = null;
        boolean viewModelGuest = false;
        int refreshLayoutVisibility = 0;
        int promptVisibility = 0;
        boolean loggedIn;
        // Either a new model (0x1) or a full rebind (0x2) passes this mask. Example: after
        // setViewModel on a bound screen the flags are 0x1, so visibilities and the click listener
        // are redone, but the refresh listener, gated on 0x2 alone, is not reinstalled.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // The listener object is created once and reused; only its model reference is
                // swapped on each pass.
                viewModelClickListener = this.clickHandler;
                if (viewModelClickListener == null) {
                    viewModelClickListener = new ArticlesClickListener();
                    this.clickHandler = viewModelClickListener;
                }
                viewModelClickListener.viewModel = viewModel;
                loggedIn = viewModel.isLoggedIn();
            }
            else {
                // With no model the guest state is used: list GONE, prompt VISIBLE, and the click
                // listener stays null.
                loggedIn = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (loggedIn) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // A signed-in user sees the list, and a guest sees the prompt.
            refreshLayoutVisibility = loggedIn ? View.VISIBLE : View.GONE;
            viewModelGuest = !loggedIn;
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelGuest) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }

            }
            promptVisibility = viewModelGuest ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener here clears any click handler the button already had.
            this.actionButton.setOnClickListener(viewModelClickListener);
            this.loginLayout.getRoot().setVisibility(promptVisibility);
            this.loginLayout.setViewModel(viewModel);
            this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        // Runs on every pass regardless of the bits, so the prompt applies its own pending changes
        // after its visibility and model are set above.
        executeBindingsOn(this.loginLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR'd: 0x2 alone passes every 0x3 test, so a dropped 0x1 is
            // still covered.
            this.dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its bindings run in the following executeBindingsOn.
        this.loginLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public void setViewModel(@Nullable PersonalCategoriesViewModel viewModel) {

        // The field is written before the flag, so the next executeBindings, which reads it after
        // taking its snapshot, sees the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Property listeners hear about viewModel before the rebind is scheduled.
        notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
        requestRebind();
    }

    /**
     * Its model reference is reassigned on every pass that runs with a model.
     */
    public static class ArticlesClickListener implements View.OnClickListener {
        public PersonalCategoriesViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            // Hands the clicked view to the model's onViewAttached.
            this.viewModel.onViewAttached(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.viewModel; a value of another type fails the cast with
        // ClassCastException, while null is accepted.
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((PersonalCategoriesViewModel) variable);
            return true;
        }
        return false;
    }
}
