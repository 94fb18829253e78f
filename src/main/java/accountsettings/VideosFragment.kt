/*
 * Shows a paged, refreshable list of videos and reacts to its VideosViewModel through the Listener
 * callbacks. onCreateView binds the view model and makes this fragment its listener. onViewCreated
 * then builds the adapter over the videos list and starts the first load. Callback type 1 concerns
 * the first page, with the progress spinner and a replaced list, and type 2 concerns the next
 * page, with the adapter's loadingMore flag and an appended list. onItemChanged turns error codes
 * into the error layout.
 */
package accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.VideosBaseBinding
import app.categories.SavedArticlesViewModelFactory
import app.feed.VideoAdapter
import app.model.Video
import app.presenter.Listener
import app.ui.base.BaseFragment
import app.ui.listeners2.ClickHandler
import app.util.ViewUtils
import com.ixratix.mit.R
import kotlinx.android.synthetic.main.fragment_videos.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class VideosFragment(override val kodein: Kodein) : BaseFragment(), KodeinAware, Listener {

    /**
     * Supplied by Kodein and used to create the VideosViewModel.
     */
    private val factory: SavedArticlesViewModelFactory by instance()
    /**
     * Passed to VideoAdapter; onDataChanged edits this list and then has the adapter redraw.
     */
    val videos = ArrayList<Video>()
    lateinit var binding: VideosBaseBinding
    lateinit var videosAdapter: VideoAdapter

    override fun scrollToTop() {
        if (videos.isNotEmpty()) {
            rv_videos.scrollToPosition(0)
        }
    }

    // type 1: no videos, 2: no internet, anything else: generic error
    private fun showState(type: Int) {
        // Shows the error layout and hides the spinner but leaves the list's visibility as it is.
        ViewUtils.setVisible(error_layout)
        val message = getString(R.string.no_saved_articles)
        error_message.text = when (type) {
            1 -> getString(R.string.no_videos)
            2 -> getString(R.string.no_internet)
            else -> getString(R.string.error_generic)
        }
        ViewUtils.setGone(progress_general)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_videos, container, false)
        val viewModel = ViewModelProvider(this, factory).get(VideosViewModel::class.java)
        binding.viewModel = viewModel
        viewModel.listener = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // type 1: first page is loading, 2: next page is loading
    override fun onItemRemoved(type: Any?) {
        // Hides the list and error layout and stops the swipe-refresh indicator, so only the
        // spinner shows while the first page loads.
        if (type == 1) {
            ViewUtils.setGone(rv_videos)

            val srl = srl_videos
            srl.isRefreshing = false
            ViewUtils.setGone(error_layout)
            ViewUtils.setVisible(progress_general)

        } else if (type == 2) {
            videosAdapter.loadingMore = true
            videosAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = rv_videos

        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = linearLayoutManager
        //create adapter
        videosAdapter = VideoAdapter(
            requireActivity(),
            videos,
            R.layout.video_row_for_vertical_linear_manager,
            binding.viewModel!!
        )

        recyclerView.adapter = videosAdapter
        val scrollListener = VideoPagingScrollListener(this)
        recyclerView.addOnScrollListener(scrollListener)

        // Called only after videosAdapter is assigned, because the data callbacks use that
        // lateinit adapter.
        binding.viewModel!!.onRefresh()
        error_layout.setOnClickListener(ClickHandler(this))
    }

    // errorCode 2: nothing found, 4: request failed
    override fun onItemChanged(errorCode: Any?) {
        if (errorCode == 2) {
            showState(1)
        } else if (errorCode == 4) {
            // With videos already on screen, a failed load keeps them and shows no error, but the
            // connection check still runs; for example, code 4 on an empty list shows the
            // no_internet text.
            if (videos.isEmpty()) {
                showState(2)
            }
            getBaseActivity().checkConnection()
        }
    }

    override fun onItemSelected(type: Any?) {
        if (type == 1) {
            ViewUtils.setVisible(rv_videos)

            ViewUtils.setGone(error_layout)
            ViewUtils.setGone(progress_general)
        } else if (type == 2) {
            videosAdapter.loadingMore = false
            videosAdapter.notifyDataSetChanged()
        }
    }

    override fun onDataChanged(data: Any?, type: Any?) {
        if (type == 1) {
            // Type 1 replaces the whole list and type 2 appends a page; data is cast unchecked to
            // List<Video>.
            videos.clear()
            videos.addAll(data as List<Video>)
            videosAdapter.notifyDataSetChanged()
        } else if (type == 2) {
            videos.addAll(data as List<Video>)
            videosAdapter.notifyDataSetChanged()
        }
    }
}
