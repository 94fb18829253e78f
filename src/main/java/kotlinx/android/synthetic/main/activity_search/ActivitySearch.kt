// The view accessors of layout/activity_search that kotlin-android-extensions would generate (that
// plugin works only with Kotlin 1.7 and older).
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ixratix.mit.R
import kotlinx.android.synthetic.main.screenView

/**
 * On every read, each Activity accessor walks the window's decor view depth-first in child order
 * and returns the first view with the id. Nothing is cached. Reading one before setContentView, or
 * when the id is absent, throws NullPointerException. A view of another class throws
 * ClassCastException.
 */
val Activity.appbar_layout: com.google.android.material.appbar.AppBarLayout get() = window.decorView.screenView(R.id.appbar_layout)
/**
 * Each Fragment accessor searches only the fragment's own view. Because it uses requireView(), it
 * throws IllegalStateException before onCreateView and after onDestroyView.
 */
val Fragment.appbar_layout: com.google.android.material.appbar.AppBarLayout get() = requireView().screenView(R.id.appbar_layout)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = window.decorView.screenView(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().screenView(R.id.toolbar)
val Activity.search_field: android.widget.AutoCompleteTextView get() = window.decorView.screenView(R.id.search_field)
val Fragment.search_field: android.widget.AutoCompleteTextView get() = requireView().screenView(R.id.search_field)
/**
 * The RecyclerView itself can match, since its id is checked before the search stops at it; its
 * rows are never searched.
 */
val Activity.rv_search_results: androidx.recyclerview.widget.RecyclerView get() = window.decorView.screenView(R.id.rv_search_results)
val Fragment.rv_search_results: androidx.recyclerview.widget.RecyclerView get() = requireView().screenView(R.id.rv_search_results)
val Activity.rv_search_history: androidx.recyclerview.widget.RecyclerView get() = window.decorView.screenView(R.id.rv_search_history)
val Fragment.rv_search_history: androidx.recyclerview.widget.RecyclerView get() = requireView().screenView(R.id.rv_search_history)
/**
 * Resolves to the screen's ProgressBar and never to a loading row's, since rows under a
 * RecyclerView are skipped.
 */
val Activity.progress: android.widget.ProgressBar get() = window.decorView.screenView(R.id.progress)
val Fragment.progress: android.widget.ProgressBar get() = requireView().screenView(R.id.progress)
/**
 * This and the next three accessors each run their own full search, so reading several in a row
 * walks the tree once per read.
 */
val Activity.error_layout: android.widget.LinearLayout get() = window.decorView.screenView(R.id.error_layout)
val Fragment.error_layout: android.widget.LinearLayout get() = requireView().screenView(R.id.error_layout)
val Activity.refresh_icon: android.widget.ImageView get() = window.decorView.screenView(R.id.refresh_icon)
val Fragment.refresh_icon: android.widget.ImageView get() = requireView().screenView(R.id.refresh_icon)
val Activity.error_message: android.widget.TextView get() = window.decorView.screenView(R.id.error_message)
val Fragment.error_message: android.widget.TextView get() = requireView().screenView(R.id.error_message)
val Activity.retry_text: android.widget.TextView get() = window.decorView.screenView(R.id.retry_text)
val Fragment.retry_text: android.widget.TextView get() = requireView().screenView(R.id.retry_text)
