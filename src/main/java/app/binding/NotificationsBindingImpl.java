/*
 * Shows either the notification list or a log-in prompt, depending on whether the view model
 * reports a logged-in user, and wires pull-to-refresh to the view model. The prompt is an included
 * layout with its own binding. This binding invalidates it, reports its pending work, hands it the
 * same view model and runs its bindings at the end of each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixratix.mit.R;

import app.presenter.ListenerViewModel;
import app.callback.RefreshHandler;
import ui.personal.NotificationsViewModel;

public class NotificationsBindingImpl extends NotificationsBinding
    implements RefreshHandler.RefreshListener {
  /**
   * Records that slot 0, the root, includes layout_prompt_log_in, whose binding goes into slot 5.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final SwipeRefreshLayout.OnRefreshListener refreshListener;

  public NotificationsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 7, includedLayouts, viewIdMap));
  }

  private NotificationsBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindings) {
    super(_bindingComponent, _root, 0, (View) bindings[4], (View) bindings[3],
        (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    promptLogInBinding = (PromptLogInBinding) bindings[5];
    // Registers the prompt as a child binding so that it follows this binding's lifecycle.
    setContainedBinding(promptLogInBinding);
    ((RelativeLayout) bindings[2]).setTag(null);
    swipeRefreshLayout.setTag(null);
    setRootTag(_root);
    // listeners
    refreshListener = new RefreshHandler(this, 1);
    invalidateAll();
  }

  // binding of the included layout_prompt_log_in
  public final PromptLogInBinding promptLogInBinding;

  // 0x1: view model changed, 0x2: initial bind; 0x4-0x20 record the chosen visibilities
  public long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    // Invalidating the child as well makes the next pass re-bind the prompt too.
    promptLogInBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the prompt counts as pending here, because its bindings run inside this
    // executeBindings.
    if (promptLogInBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (com.ixratix.mit.BR.viewModel == variableId) {
      setViewModel((NotificationsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(NotificationsViewModel ViewModel) {
    mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onRefresh(int sourceId) {
    NotificationsViewModel ViewModel = mViewModel;
    if (ViewModel != null) {
      ViewModel.onRefresh();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int promptVisibility = 0;
    int refreshLayoutVisibility = 0;
    boolean viewModelIsLoggedIn = false;
    ListenerViewModel viewModel = mViewModel;
    boolean showPrompt = false;
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.isLoggedIn()
        viewModelIsLoggedIn = viewModel.isLoggedIn();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        // Bits 0x4 to 0x20 only record which branch was taken; no later test in this method reads
        // them.
        if (viewModelIsLoggedIn) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      // Example: a logged-in user gives the list VISIBLE and the prompt GONE. A null view model
      // counts as logged out and shows the prompt instead.
      refreshLayoutVisibility =
          (viewModelIsLoggedIn) ? (android.view.View.VISIBLE) :
          (android.view.View.GONE);
      showPrompt = !viewModelIsLoggedIn;
      if ((dirtyFlags & 0x3L) != 0) {
        if (showPrompt) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      promptVisibility =
          (showPrompt) ? (android.view.View.VISIBLE) :
          (android.view.View.GONE);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      promptLogInBinding.getRoot().setVisibility(promptVisibility);
      // Passed as a ListenerViewModel, the type of the local read above.
      promptLogInBinding.setViewModel(viewModel);
      this.swipeRefreshLayout.setVisibility(
          refreshLayoutVisibility);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // The refresh listener is attached only on the initial bind; onRefresh reads mViewModel when
      // it fires.
      this.swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }
    // Runs on every pass, whatever the flags, so the view model just handed to the prompt is bound
    // in this same pass.
    ViewDataBinding.executeBindingsOn(promptLogInBinding);
  }

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    includedLayouts.setIncludes(0, new String[] {"layout_prompt_log_in"}, new int[] {5}, new int[] {R.layout.layout_prompt_log_in});
    viewIdMap.put(R.id.progress_general, 3);
    viewIdMap.put(R.id.error_layout, 4);
    viewIdMap.put(R.id.rv_notifications, 6);
  }
}
