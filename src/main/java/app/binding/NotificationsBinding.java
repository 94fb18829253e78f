/*
 * Declares the binding for the notifications screen. It exposes the swipe refresh layout and the
 * NotificationsViewModel, and leaves setViewModel to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.personal.NotificationsViewModel;

public abstract class NotificationsBinding extends ViewDataBinding {
  public final SwipeRefreshLayout swipeRefreshLayout;

  public NotificationsViewModel mViewModel;

  /**
   * Only swipeRefreshLayout is kept; the error layout, progress view and list are received but not
   * stored.
   */
  public NotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View errorLayout, View progressGeneral, RecyclerView rvNotifications,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public NotificationsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(NotificationsViewModel viewModel);
}
