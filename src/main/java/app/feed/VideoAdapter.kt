/*
 * Lists videos with a thumbnail, title, share button and play icon, using a row layout the caller
 * supplies through layoutResId. One trailing progress row is added while loadingMore is true. Here
 * the type numbers run the other way from the article and notification lists: 0 is a video row and
 * 1 is the progress row. Binding hides the play icon, starts the thumbnail load, and shows the
 * icon again from the Picasso Callback once the load succeeds or fails. Taps on the row root or
 * the share button go to nestedOnClick with the video at that row.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ImageLoader
import com.squareup.picasso.Callback
import app.model.Video
import app.ui.listeners.ViewBinder
import app.ui.section.PlaceholderHolder
import app.util.ViewUtils
import com.ixratix.mit.R
import java.util.ArrayList

class VideoAdapter(
    private val context: Context,
    private val videoModels: ArrayList<Video>,
    private val layoutResId: Int,
    private val nestedOnClick: ViewBinder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This class has no method that sets this flag, so code that changes it must also tell the
     * adapter that the last row was inserted or removed.
     */
    var loadingMore = false

    override fun getItemCount() = if (loadingMore) videoModels.size + 1 else videoModels.size

    override fun getItemViewType(position: Int): Int {
        // the extra row past the list is the loading indicator
        if (position > (videoModels.size - 1)) {
            // With 4 videos, position 4 is greater than 3 and returns 1, the progress type.
            return 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The progress row sits at videoModels.size and is not bound.
        if (holder.adapterPosition < videoModels.size) {
            holder as VideoViewHolder
            // the play icon is shown once the thumbnail load has finished
            ViewUtils.setGone(holder.playButton)
            // A null image path becomes an empty string before the load starts.
            ImageLoader.loadImage(videoModels[position].image ?: "", context, holder.thumbnail,
                object : Callback {
                    // The icon is shown on error as well, so it comes back whichever way the load
                    // ends.
                    override fun onError(e: Exception?) {
                        ViewUtils.setVisible(holder.playButton)
                    }

                    override fun onSuccess() {
                        ViewUtils.setVisible(holder.playButton)
                    }

                }, false)
            holder.titleText.text = videoModels[position].title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates the caller's layout, which must contain iv_video_img, iv_play_video,
        // share, tv_video_title and root, since VideoViewHolder looks all of them up.
        return if (viewType == 0) {
            VideoViewHolder(
                LayoutInflater.from(context).inflate(
                    layoutResId,
                    parent, false
                )
            )
        } else PlaceholderHolder(
            LayoutInflater.from(context).inflate(
                R.layout.mit_progress_bar,
                parent, false
            )
        )
    }

    inner class VideoViewHolder(root: View) : RecyclerView.ViewHolder(root), View.OnClickListener {
        val thumbnail: ImageView = root.findViewById(R.id.iv_video_img)
        val playButton: ImageView = root.findViewById(R.id.iv_play_video)
        val shareButton: ImageView = root.findViewById(R.id.share)
        val titleText: TextView = root.findViewById(R.id.tv_video_title)

        init {
            root.findViewById<View>(R.id.root).setOnClickListener(this)
            shareButton.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The row root and the share button share this handler; the video comes from
            // adapterPosition at tap time.
            nestedOnClick.bindView(v, v.parent as ViewGroup, videoModels[adapterPosition])
        }
    }

}
