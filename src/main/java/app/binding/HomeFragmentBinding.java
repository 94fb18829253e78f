/*
 * Declares the binding for the home screen. It exposes the swipe refresh layout and the current
 * HomeViewModel, and leaves setViewModel to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.categories.HomeViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  public final SwipeRefreshLayout swipeRefreshLayout;

  public HomeViewModel mViewModel;

  /**
   * Of the five views received, only swipeRefreshLayout is kept as a field.
   */
  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View errorLayout, LinearLayout majarraLayout, View progress, RecyclerView rvHome,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(HomeViewModel viewModel);
}
