// The view accessors of layout/fragment_videos that kotlin-android-extensions would generate (that
// plugin works only with Kotlin 1.7 and older).
package kotlinx.android.synthetic.main.fragment_videos

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ixratix.mit.R
import kotlinx.android.synthetic.main.screenView

/**
 * Gives activities and fragments typed access to the views of the videos layout, with one
 * extension property for each view id and receiver kind. Each getter returns screenView's result
 * for that id under the type written here. Activity forms search from the window's decor view.
 * Fragment forms search from requireView(), which throws IllegalStateException outside the
 * fragment's view lifecycle.
 */
val Activity.srl_videos: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = window.decorView.screenView(R.id.srl_videos)
val Fragment.srl_videos: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().screenView(R.id.srl_videos)
val Activity.tv_title: android.widget.TextView get() = window.decorView.screenView(R.id.tv_title)
val Fragment.tv_title: android.widget.TextView get() = requireView().screenView(R.id.tv_title)
val Activity.rv_videos: androidx.recyclerview.widget.RecyclerView get() = window.decorView.screenView(R.id.rv_videos)
val Fragment.rv_videos: androidx.recyclerview.widget.RecyclerView get() = requireView().screenView(R.id.rv_videos)
val Activity.progress_general: android.widget.ProgressBar get() = window.decorView.screenView(R.id.progress_general)
val Fragment.progress_general: android.widget.ProgressBar get() = requireView().screenView(R.id.progress_general)
/**
 * These four error-state accessors repeat names and ids from the products layout's package.
 * Star-importing both packages makes them ambiguous, so a caller must import the ones it needs
 * explicitly.
 */
val Activity.error_layout: android.widget.LinearLayout get() = window.decorView.screenView(R.id.error_layout)
val Fragment.error_layout: android.widget.LinearLayout get() = requireView().screenView(R.id.error_layout)
val Activity.refresh_icon: android.widget.ImageView get() = window.decorView.screenView(R.id.refresh_icon)
val Fragment.refresh_icon: android.widget.ImageView get() = requireView().screenView(R.id.refresh_icon)
val Activity.error_message: android.widget.TextView get() = window.decorView.screenView(R.id.error_message)
val Fragment.error_message: android.widget.TextView get() = requireView().screenView(R.id.error_message)
val Activity.retry_text: android.widget.TextView get() = window.decorView.screenView(R.id.retry_text)
val Fragment.retry_text: android.widget.TextView get() = requireView().screenView(R.id.retry_text)
