// The view accessors of layout/fragment_home that kotlin-android-extensions would generate (that
// plugin works only with Kotlin 1.7 and older).
package kotlinx.android.synthetic.main.fragment_home

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ixratix.mit.R
import kotlinx.android.synthetic.main.screenView

/**
 * Each read searches from the root and returns the first matching view outside any RecyclerView. A
 * missing id throws NullPointerException.
 */
val Activity.majarra_layout: android.widget.LinearLayout get() = window.decorView.screenView(R.id.majarra_layout)
/**
 * Throws IllegalStateException when the fragment has no view yet or has lost it.
 */
val Fragment.majarra_layout: android.widget.LinearLayout get() = requireView().screenView(R.id.majarra_layout)
/**
 * Found by its own id, including when it is the searched root's child at any depth.
 */
val Activity.srl_home: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = window.decorView.screenView(R.id.srl_home)
val Fragment.srl_home: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().screenView(R.id.srl_home)
/**
 * The list matches by its own id, and its rows are skipped during the search.
 */
val Activity.rv_home: androidx.recyclerview.widget.RecyclerView get() = window.decorView.screenView(R.id.rv_home)
val Fragment.rv_home: androidx.recyclerview.widget.RecyclerView get() = requireView().screenView(R.id.rv_home)
/**
 * A row holding a view with this id cannot shadow the screen's ProgressBar, since rows are never
 * searched.
 */
val Activity.progress: android.widget.ProgressBar get() = window.decorView.screenView(R.id.progress)
val Fragment.progress: android.widget.ProgressBar get() = requireView().screenView(R.id.progress)
val Activity.error_layout: android.widget.LinearLayout get() = window.decorView.screenView(R.id.error_layout)
val Fragment.error_layout: android.widget.LinearLayout get() = requireView().screenView(R.id.error_layout)
val Activity.refresh_icon: android.widget.ImageView get() = window.decorView.screenView(R.id.refresh_icon)
val Fragment.refresh_icon: android.widget.ImageView get() = requireView().screenView(R.id.refresh_icon)
val Activity.error_message: android.widget.TextView get() = window.decorView.screenView(R.id.error_message)
val Fragment.error_message: android.widget.TextView get() = requireView().screenView(R.id.error_message)
val Activity.retry_text: android.widget.TextView get() = window.decorView.screenView(R.id.retry_text)
val Fragment.retry_text: android.widget.TextView get() = requireView().screenView(R.id.retry_text)
