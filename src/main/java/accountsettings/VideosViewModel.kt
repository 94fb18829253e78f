/*
 * Loads videos from MainScreensRepository and reports each step to its listener through numbered
 * callbacks, and as a ViewBinder it also handles clicks on video rows. onRefresh fetches the first
 * list, stores it, and falls back to stored videos on an exception, while loadMore appends further
 * pages. Each load signals its start with onItemRemoved and, after the try block and its handler,
 * ends with onItemSelected of the same type.
 */
package accountsettings

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import app.auth.UserRepository
import app.categories.EntryInserter
import app.categories.EntryLoader
import app.categories.MainScreensRepository
import app.helpers.ContentHelper
import app.model.Video
import app.presenter.ListenerViewModel
import app.ui.listeners.ViewBinder
import app.util.ViewUtils
import com.ixratix.mit.R
import com.ixratix.mit.ui.settings_and_sub_menu.VideoActivity

class VideosViewModel(
    val mainScreensRepository:MainScreensRepository,
    authenticationRepository: UserRepository
) : ListenerViewModel(authenticationRepository), ViewBinder {

    /**
     * A click on the share view shares the video. A click anywhere else opens VideoActivity, and
     * then data must be a Parcelable or the cast throws.
     */
    override fun bindView(v: View, group: ViewGroup?, data: Any?) {
        if (v.id == R.id.share) {
            ContentHelper.shareVideo(v.context, data as Video)
        } else {
            val intent = Intent(v.context, VideoActivity::class.java)
            intent.putExtra("YOUTUBE_VIDEO_ID", data as Parcelable)
            v.context.startActivity(intent)
        }
    }

    fun loadMore(position: Int, ref: Any?) {
        ViewUtils.launchIn {
            listener.onItemRemoved(2)
            try {
                // A null ref is sent as the text "null", since toString is called on the nullable
                // value.
                val response =  mainScreensRepository.fetchVideos(position.toString(), ref.toString())
                listener.onItemSelected(2)
                if (response.isSuccessful) {
                    if ((response.body()!! as Collection<*>).isNotEmpty()) {
                        listener.onDataChanged(response.body()!!, 2)
                    } else {
                        // Codes 1 and 3 have no branch in VideosFragment.onItemChanged, so they
                        // change nothing on that screen.
                        listener.onItemChanged(3)
                    }
                } else {
                    listener.onItemChanged(1)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                listener.onItemChanged(4)
            }
            listener.onItemSelected(2)
        }
    }


    fun onRefresh() {
        ViewUtils.launchIn {
            listener.onItemRemoved(1)
            try {
                val apiResponse = mainScreensRepository.api.getLatestVideos("0", "0")
                // A successful, non-empty body is saved through EntryInserter and then replaces
                // the list as type 1, while an empty one sends code 2.
                if (apiResponse.isSuccessful) {
                    val data = apiResponse.body()!! as List<Video>
                    if (data.isNotEmpty()) {
                        mainScreensRepository.executeTransaction(EntryInserter(data))
                        listener.onDataChanged(data, 1)
                    } else {
                        listener.onItemChanged(2)
                    }
                } else {
                    listener.onItemChanged(1)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // fall back to the locally stored videos
                val posts = ArrayList<Video>()

                mainScreensRepository.executeTransaction(EntryLoader(posts))

                // posts is read after the EntryLoader transaction; if it is still empty, code 4
                // lets the fragment show the no-internet state.
                if (posts.isNotEmpty()) {
                    listener.onDataChanged(posts, 1)
                } else {
                    listener.onItemChanged(4)
                }
            }
            listener.onItemSelected(1)
        }
    }

}
