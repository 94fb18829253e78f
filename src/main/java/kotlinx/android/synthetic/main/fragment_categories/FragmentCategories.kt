// The view accessors of layout/fragment_categories that kotlin-android-extensions would generate (that
// plugin works only with Kotlin 1.7 and older).
package kotlinx.android.synthetic.main.fragment_categories

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ixratix.mit.R
import kotlinx.android.synthetic.main.screenView

/**
 * When a Fragment reads srl_sections, only its own view is searched. The Activity version searches
 * the whole window, including other fragments.
 */
val Activity.srl_sections: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = window.decorView.screenView(R.id.srl_sections)
val Fragment.srl_sections: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().screenView(R.id.srl_sections)
/**
 * The first tv_title outside any RecyclerView wins. Rows carrying the same id are never matched.
 */
val Activity.tv_title: android.widget.TextView get() = window.decorView.screenView(R.id.tv_title)
val Fragment.tv_title: android.widget.TextView get() = requireView().screenView(R.id.tv_title)
val Activity.rv_categories: androidx.recyclerview.widget.RecyclerView get() = window.decorView.screenView(R.id.rv_categories)
val Fragment.rv_categories: androidx.recyclerview.widget.RecyclerView get() = requireView().screenView(R.id.rv_categories)
/**
 * Each read walks the tree from the root again. Code reading this view in a loop repeats the full
 * search each time.
 */
val Activity.expanded_layout: android.widget.LinearLayout get() = window.decorView.screenView(R.id.expanded_layout)
val Fragment.expanded_layout: android.widget.LinearLayout get() = requireView().screenView(R.id.expanded_layout)
/**
 * Resolves only if a view with this id lies outside every RecyclerView. If the id appears only in
 * list rows, the read throws NullPointerException.
 */
val Activity.crd_root: androidx.cardview.widget.CardView get() = window.decorView.screenView(R.id.crd_root)
val Fragment.crd_root: androidx.cardview.widget.CardView get() = requireView().screenView(R.id.crd_root)
/**
 * Same rule as crd_root: a view under a RecyclerView is never returned.
 */
val Activity.tv_section_name: android.widget.TextView get() = window.decorView.screenView(R.id.tv_section_name)
val Fragment.tv_section_name: android.widget.TextView get() = requireView().screenView(R.id.tv_section_name)
/**
 * A Button-typed read of a view of another class throws ClassCastException at this line.
 */
val Activity.btn_load_articles: android.widget.Button get() = window.decorView.screenView(R.id.btn_load_articles)
val Fragment.btn_load_articles: android.widget.Button get() = requireView().screenView(R.id.btn_load_articles)
/**
 * Matches the RecyclerView by its own id while skipping its children, so a nested list with this
 * id inside rv_categories rows is not found.
 */
val Activity.rv_sub_categories: androidx.recyclerview.widget.RecyclerView get() = window.decorView.screenView(R.id.rv_sub_categories)
val Fragment.rv_sub_categories: androidx.recyclerview.widget.RecyclerView get() = requireView().screenView(R.id.rv_sub_categories)
/**
 * A depth-first search returns the first match, so if two non-list views share this id, the one
 * earlier in child order wins.
 */
val Activity.rv_articles: androidx.recyclerview.widget.RecyclerView get() = window.decorView.screenView(R.id.rv_articles)
val Fragment.rv_articles: androidx.recyclerview.widget.RecyclerView get() = requireView().screenView(R.id.rv_articles)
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
