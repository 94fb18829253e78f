/*
 * Lists push notifications as text rows, plus one trailing progress row while loadingMore is true.
 * Positions past the end of the list get type 0, the progress row; all others get type 1.
 * setLoading updates the flag and notifies at index notificationModels.size. Taps on a row or its
 * delete icon go to the optional ViewBinder with the notification at that row; when the listener
 * is null, taps do nothing.
 */
package app.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.PushModel
import app.ui.listeners.ViewBinder
import app.ui.section.PlaceholderHolder
import com.ixratix.mit.R
import java.util.ArrayList

class NotificationAdapter(
    private val activity: Activity,
    private val notificationModels: ArrayList<PushModel>,
    private val clickListener: ViewBinder?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var loadingMore = false

    override fun getItemCount() = if (loadingMore) notificationModels.size+1 else notificationModels.size

    override fun getItemViewType(position: Int): Int {
        // the extra row past the list is the loading indicator
        if (position > (notificationModels.size - 1)) {
            // With 3 notifications, position 3 is greater than 2 and returns 0, the progress type.
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only notification rows have text to fill; the progress placeholder fails this type check
        // and is left as it is.
        if (holder is NotificationViewHolder) {
            holder.notificationText.text = notificationModels[position].description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 gets a notification row; any other type gets the placeholder holder with the
        // progress bar layout.
        return if(viewType==1)
            NotificationViewHolder(activity.layoutInflater.inflate(R.layout.notification_row, parent, false))
        else PlaceholderHolder(activity.layoutInflater.inflate(R.layout.mit_progress_bar, parent, false))
    }

    inner class NotificationViewHolder(root:View): RecyclerView.ViewHolder(root), View.OnClickListener{
        val notificationText: TextView = root.findViewById(R.id.tv_notification_content)
        init {
            root.findViewById<LinearLayout>(R.id.ll_root).setOnClickListener(this)
            root.findViewById<ImageView>(R.id.iv_delete_notification).setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The row and its delete icon share this handler, so the receiver gets the tapped view
            // as well as the notification at the current adapterPosition.
            clickListener?.bindView(v, v.parent as ViewGroup, notificationModels[adapterPosition])
        }

    }

    fun setLoading(loading: Boolean) {
        // The flag is set first, so the item count already matches the insert or removal being
        // reported.
        loadingMore = loading
        // The loading row sits after the notifications: with 5 of them it is row 5.
        if(loading) notifyItemInserted(notificationModels.size)
        else notifyItemRemoved(notificationModels.size)
    }

}
