/*
 * Connects pull-to-refresh on the home screen to the view model. The refresh listener is created
 * once and attached on the first bind. Each refresh reads mViewModel at that moment and calls its
 * onRefresh, so replacing the view model needs no change to the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.categories.HomeViewModel;
import app.callback.RefreshHandler;

import com.ixratix.mit.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding
    implements RefreshHandler.RefreshListener {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Built once in the constructor with this binding as its target and source id 1; onRefresh below
   * ignores the id.
   */
  public final SwipeRefreshLayout.OnRefreshListener refreshListener;

  public HomeFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, viewIdMap));
  }

  private HomeFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindings) {
    // Passes 0 local fields because nothing in the view model is observed, which is why
    // onFieldChange always returns false.
    super(_bindingComponent, _root, 0, (View) bindings[3], (LinearLayout) bindings[4],
        (View) bindings[2], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[1]);
    ((RelativeLayout) bindings[0]).setTag(null);
    swipeRefreshLayout.setTag(null);
    setRootTag(_root);
    // listeners
    refreshListener = new RefreshHandler(this, 1);
    invalidateAll();
  }

  static {
    viewIdMap.put(R.id.progress, 2);
    viewIdMap.put(R.id.error_layout, 3);
    viewIdMap.put(R.id.majarra_layout, 4);
    viewIdMap.put(R.id.rv_home, 5);
  }

  // 0x1: view model changed, 0x2: initial bind
  public long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (com.ixratix.mit.BR.viewModel == variableId) {
      setViewModel((HomeViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(HomeViewModel ViewModel) {
    mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x1 is recorded, but executeBindings acts only on 0x2, so a new view model changes
      // nothing on screen by itself.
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
    HomeViewModel ViewModel = mViewModel;
    // A refresh that fires before any view model is set does nothing.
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
    // Attaches the listener only on the initial bind; later passes, such as after setViewModel,
    // skip this because the listener already reads the current model.
    if ((dirtyFlags & 2) != 0) {
      this.swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }
  }
}
