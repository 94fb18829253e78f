// The view accessors of layout/fragment_products that kotlin-android-extensions would generate (that
// plugin works only with Kotlin 1.7 and older).
package kotlinx.android.synthetic.main.fragment_products

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ixratix.mit.R
import kotlinx.android.synthetic.main.screenView

/**
 * Gives activities and fragments typed, named access to the views of the products layout, with one
 * extension property for each view id and receiver kind. Each getter passes the id to screenView
 * and returns the result under the widget type written here. The properties hold no state of their
 * own and look the view up again on every read. Activity forms start from the window's decor view.
 * Fragment forms start from requireView(), which throws IllegalStateException when read before the
 * fragment's view is created or after it is destroyed.
 */
val Activity.srl_magazines: com.ixratix.mit.helpers.VerticalSwipeRefreshLayout get() = window.decorView.screenView(R.id.srl_magazines)
/**
 * Fragment forms can only be read between onCreateView and onDestroyView, so a fragment must not
 * read them from callbacks that can run outside that span.
 */
val Fragment.srl_magazines: com.ixratix.mit.helpers.VerticalSwipeRefreshLayout get() = requireView().screenView(R.id.srl_magazines)
val Activity.main_layout: android.widget.LinearLayout get() = window.decorView.screenView(R.id.main_layout)
val Fragment.main_layout: android.widget.LinearLayout get() = requireView().screenView(R.id.main_layout)
val Activity.tv_magazine: android.widget.TextView get() = window.decorView.screenView(R.id.tv_magazine)
val Fragment.tv_magazine: android.widget.TextView get() = requireView().screenView(R.id.tv_magazine)
val Activity.magazines_layout: android.widget.LinearLayout get() = window.decorView.screenView(R.id.magazines_layout)
val Fragment.magazines_layout: android.widget.LinearLayout get() = requireView().screenView(R.id.magazines_layout)
/**
 * Callers receive the declared type, so it must match the class the layout uses for that id. For
 * example, srl_magazines is the app's VerticalSwipeRefreshLayout, while the videos layout uses the
 * androidx SwipeRefreshLayout.
 */
val Activity.rv_magazines: androidx.recyclerview.widget.RecyclerView get() = window.decorView.screenView(R.id.rv_magazines)
val Fragment.rv_magazines: androidx.recyclerview.widget.RecyclerView get() = requireView().screenView(R.id.rv_magazines)
val Activity.tv_product_name_number: android.widget.TextView get() = window.decorView.screenView(R.id.tv_product_name_number)
val Fragment.tv_product_name_number: android.widget.TextView get() = requireView().screenView(R.id.tv_product_name_number)
val Activity.tv_product_name: android.widget.TextView get() = window.decorView.screenView(R.id.tv_product_name)
val Fragment.tv_product_name: android.widget.TextView get() = requireView().screenView(R.id.tv_product_name)
val Activity.ll_buy_product: android.widget.LinearLayout get() = window.decorView.screenView(R.id.ll_buy_product)
val Fragment.ll_buy_product: android.widget.LinearLayout get() = requireView().screenView(R.id.ll_buy_product)
val Activity.btn_one: android.widget.Button get() = window.decorView.screenView(R.id.btn_one)
val Fragment.btn_one: android.widget.Button get() = requireView().screenView(R.id.btn_one)
/**
 * no_internet_image and btn_tow are both typed as LinearLayout, so callers get the container, not
 * an image or a button.
 */
val Activity.no_internet_image: android.widget.LinearLayout get() = window.decorView.screenView(R.id.no_internet_image)
val Fragment.no_internet_image: android.widget.LinearLayout get() = requireView().screenView(R.id.no_internet_image)
val Activity.btn_tow: android.widget.LinearLayout get() = window.decorView.screenView(R.id.btn_tow)
val Fragment.btn_tow: android.widget.LinearLayout get() = requireView().screenView(R.id.btn_tow)
val Activity.btn_read_article: android.widget.Button get() = window.decorView.screenView(R.id.btn_read_article)
val Fragment.btn_read_article: android.widget.Button get() = requireView().screenView(R.id.btn_read_article)
val Activity.progress: android.widget.ProgressBar get() = window.decorView.screenView(R.id.progress)
val Fragment.progress: android.widget.ProgressBar get() = requireView().screenView(R.id.progress)
/**
 * error_layout, refresh_icon, error_message and retry_text share their names and ids with the
 * videos layout's package. A file that star-imports both packages has to pick one of them by an
 * explicit import or an alias.
 */
val Activity.error_layout: android.widget.LinearLayout get() = window.decorView.screenView(R.id.error_layout)
val Fragment.error_layout: android.widget.LinearLayout get() = requireView().screenView(R.id.error_layout)
val Activity.refresh_icon: android.widget.ImageView get() = window.decorView.screenView(R.id.refresh_icon)
val Fragment.refresh_icon: android.widget.ImageView get() = requireView().screenView(R.id.refresh_icon)
val Activity.error_message: android.widget.TextView get() = window.decorView.screenView(R.id.error_message)
val Fragment.error_message: android.widget.TextView get() = requireView().screenView(R.id.error_message)
val Activity.retry_text: android.widget.TextView get() = window.decorView.screenView(R.id.retry_text)
val Fragment.retry_text: android.widget.TextView get() = requireView().screenView(R.id.retry_text)
