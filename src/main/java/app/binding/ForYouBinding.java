/*
 * Binds the personalised feed screen and switches between the refreshable feed and an included
 * log-in prompt according to the model's logged-in state. The included PromptLogInBinding is owned
 * as a child: invalidateAll and hasPendingBindings cascade to it, and executeBindings hands it the
 * same model before running its bindings through executeBindingsOn. Swipe-to-refresh goes through
 * a RefreshHandler to onRefresh, which forwards to the current model.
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

import com.ixratix.mit.BR;
import com.ixratix.mit.R;

import app.callback.RefreshHandler;
import ui.personal.ForYouViewModel;

public class ForYouBinding extends AbstractRefreshBinding implements RefreshHandler.RefreshListener {

    /**
     * Declares one include for slot 0's layout: layout_prompt_log_in fills binding slot 5 of 7.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Slots 3, 4 and 6 are found by id; slots 0, 1 and 2 are the tagged root frame, the refresh
     * layout and the relative layout.
     */
    public static final SparseIntArray sViewsWithIds;
    // 0x1: view model changed, 0x2: full rebind pending
    public long dirtyFlags = -1;
    // views
    @Nullable
    public final PromptLogInBinding promptLayout;
    /**
     * Built in the constructor with this binding as its callback and the source id 1.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    static {
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"layout_prompt_log_in"},
                new int[]{5},
                new int[]{R.layout.layout_prompt_log_in});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_general, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
        sViewsWithIds.put(R.id.rv_for_you, 6);
    }

    public ForYouBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ForYouBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (View) bindings[4],
                (View) bindings[3],
                (RecyclerView) bindings[6],
                (SwipeRefreshLayout) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.promptLayout = (PromptLogInBinding) bindings[5];
        // Marks the include as contained, so its rebind requests are handled through this binding.
        setContainedBinding(this.promptLayout);
        ((RelativeLayout) bindings[2]).setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.refreshListener = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Also marks the prompt binding for a full rebind, so both bindings refresh together.
        promptLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the prompt counts as pending for this screen.
        if (promptLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ForYouViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForYouViewModel viewModel) {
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
        boolean showPrompt = false;
        int refreshLayoutVisibility = 0;
        ForYouViewModel viewModel = this.viewModel;
        boolean loggedIn = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // a missing view model counts as logged out
            if (viewModel != null) {
                loggedIn = viewModel.isLoggedIn();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (loggedIn) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Example: when logged in, the refresh layout is VISIBLE and the prompt is GONE. When
            // logged out, or with no model, the refresh layout is GONE and the prompt is VISIBLE.
            refreshLayoutVisibility =
                    (loggedIn) ? View.VISIBLE : View.GONE;

            showPrompt = !(loggedIn);
            if ((dirtyFlags & 0x3L) != 0) {
                if (showPrompt) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // android:visibility
            this.promptLayout.getRoot().setVisibility(
                    (showPrompt) ? View.VISIBLE : View.GONE);
            // Set before executeBindingsOn below, so within the same pass the prompt's click
            // handler points at this model.
            this.promptLayout.setViewModel(viewModel);
            // android:visibility
            this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        // Runs the child's pending bindings after this binding's own, on every pass.
        executeBindingsOn(promptLayout);
    }

    /**
     * The source id is not checked; with a null model the refresh gesture does nothing.
     */
    final public void onRefresh(int sourceId) {
        final ForYouViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onRefresh();
        }
    }

}
