/*
 * Displays notifications in a RecyclerView and drives its loading, empty and error states from
 * callbacks of NotificationsViewModel. onCreateView gets the view model from the injected factory
 * and registers the fragment as its listener. onViewCreated then wires the adapter and starts the
 * first load. In onItemRemoved, onItemSelected and onDataChanged, code 1 concerns a whole reload
 * and code 2 a further page. The items list is shared with the adapter, so callbacks change it in
 * place and then notify the adapter.
 */
package ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.NotificationsBinding
import app.feed.NotificationAdapter
import app.presenter.Listener
import app.ui.base.BaseFragment
import com.ixratix.mit.ui.activities.BaseActivity
import com.ixratix.mit.R
import com.ixratix.mit.models.NotificationModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import app.util.hide
import app.util.show
import app.util.stopRefreshing

/**
 * Shows the notification list. The view model reports its state through Listener callbacks with
 * integer codes; those that arrive once the view is gone (the screen was left during a load) are
 * dropped.
 */
class NotificationsFragment(override val kodein: Kodein) : BaseFragment(), KodeinAware, Listener {

  /**
   * Resolved lazily from the constructor's Kodein on first access, which happens in onCreateView.
   */
  private val notificationsViewModelFactory: NotificationsViewModelFactory by instance()

  lateinit var notificationsAdapter: NotificationAdapter
  private lateinit var binding: NotificationsBinding
  /**
   * Shared by reference with notificationsAdapter; it is cleared, refilled or appended to in place
   * rather than replaced.
   */
  val items = ArrayList<NotificationModel>()
  lateinit var viewModel: NotificationsViewModel

  /**
   * Scrolls only when there are items, so an empty or error state is left as it is.
   */
  override fun scrollToTop() {
    if (items.isNotEmpty()) requireView().findViewById<RecyclerView>(R.id.rv_notifications).
      smoothScrollToPosition(0)
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notifications,
            container,
            false
    )
    // Scoped to this fragment, so the same instance is returned while the fragment lives; storing
    // it in the binding makes it available to the layout.
    binding.viewModel = ViewModelProvider(
            this,
            notificationsViewModelFactory
    ).get(NotificationsViewModel::class.java)

    viewModel = binding.viewModel as NotificationsViewModel

    // Set here so that the load started in onViewCreated reports back to this fragment.
    viewModel.listener = this

    return binding.root
  }

  override fun onItemRemoved(o: Any?) {
    if (view == null) return
    // Code 1 means a full reload started, so the pull-to-refresh spinner stops and the central
    // progress view replaces the list and the error layout; code 2 means a further page is
    // loading, which the adapter shows.
    if (o == 1) {
      requireView().findViewById<SwipeRefreshLayout>(R.id.srl_notifications).stopRefreshing()
      requireView().findViewById<RecyclerView>(R.id.rv_notifications).hide()
      requireView().findViewById<View>(R.id.error_layout).hide()
      requireView().findViewById<View>(R.id.progress_general).show()
    } else if (o == 2) notificationsAdapter.setLoading(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    requireView().findViewById<RecyclerView>(R.id.rv_notifications)!!
            .setLayoutManager(LinearLayoutManager(requireContext()))
    // Created before onRefresh below, because callbacks with code 2 use notificationsAdapter,
    // which is lateinit.
    notificationsAdapter = NotificationAdapter(requireActivity(), items, viewModel)
    requireView().findViewById<RecyclerView>(R.id.rv_notifications).setAdapter(notificationsAdapter)
    requireView().findViewById<RecyclerView>(R.id.rv_notifications).addOnScrollListener(
      NotificationScrollListener(this)
    )

    viewModel.onRefresh()

    // Tapping the error layout retries the full load.
    requireView().findViewById<View>(R.id.error_layout).setOnClickListener {
      viewModel.onRefresh()
    }
  }

  private fun showError(i: Int) {
    val generic = R.string.error_generic
    requireView().findViewById<View>(R.id.error_layout).show()
    getString(R.string.no_saved_articles)
    // Maps 1 to the no-notifications text, 2 to the no-internet text and any other value to the
    // generic error.
    requireView().findViewById<TextView>(R.id.error_message).text = getString(if (i == 1) R.string.no_notifications else if (i == 2) R.string.no_internet else generic)
    requireView().findViewById<View>(R.id.progress_general).hide()
  }

  override fun onItemChanged(o: Any?) {
    if (view == null) return
    if (o == 1) {
      // Code 1 is a failed load: the no-internet message appears only when nothing is shown yet,
      // and the host activity, which must be a BaseActivity, is asked to check the connection.
      // Code 2 means there are no notifications.
      if (items.isEmpty()) showError(2)
      (requireActivity() as BaseActivity).checkConnection()
    } else if (o == 2) {
      items.clear()
      showError(1)
    }
  }

  override fun onItemSelected(o: Any?) {
    if (view == null) return
    // Closes what onItemRemoved opened with the same code: 1 stops refreshing and shows the list,
    // 2 clears the adapter's loading state.
    if (o == 1) {
      requireView().findViewById<SwipeRefreshLayout>(R.id.srl_notifications).stopRefreshing()
      requireView().findViewById<RecyclerView>(R.id.rv_notifications).show()
    } else if (o == 2) notificationsAdapter.setLoading(false)
  }

  /**
   * o must be an ArrayList of NotificationModel, and the cast is unchecked. oo 1 replaces the
   * items, so 20 shown plus 10 received leaves 10, while oo 2 appends, leaving 30.
   */
  override fun onDataChanged(o: Any?, oo: Any?) {
    if (view == null) return
    requireView().findViewById<RecyclerView>(R.id.rv_notifications).show()
    requireView().findViewById<View>(R.id.error_layout).hide()
    requireView().findViewById<View>(R.id.progress_general).hide()
    if (oo == 1) {
      items.clear()
      items.addAll(o as ArrayList<NotificationModel>)
      notificationsAdapter.notifyDataSetChanged()
    } else if (oo == 2) {
      items.addAll(o as ArrayList<NotificationModel>)
      notificationsAdapter.notifyDataSetChanged()
    }
  }
}
