package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixratix.mit.ui.activities.BaseActivity
import com.ixratix.mit.ui.activities.MainActivity

/**
 * Base of the app's screens: MainActivity hands them back presses, scroll-to-top and the toolbar
 * they want.
 */
abstract class BaseFragment : Fragment() {

    /** True once the view is gone, so late callbacks leave it alone. */
    @JvmField
    var destroyed = false

    /**
     * Views found by id, kept only for the current view; onDestroyView clears them.
     */
    private val viewCache = HashMap<Int, View>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the flag when the view is created again, as on return from the back stack.
        destroyed = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyed = true
        viewCache.clear()
    }

    /** Returns false when it used the back press itself, true when the host should go back. */
    open fun onBackPressed(): Boolean = true

    open fun scrollToTop() {}

    open fun scrollToLatest() {}

    open fun getToolbarSpec(): ScreenState? = null

    /**
     * Throws when the fragment is not attached or its host is not a BaseActivity.
     */
    fun getBaseActivity(): BaseActivity = requireActivity() as BaseActivity

    fun getMainActivity(): MainActivity = requireActivity() as MainActivity

    fun M(resId: Int): String = getString(resId)

    /**
     * Only views that were found are cached; a missing id is looked up again next time.
     */
    fun findCachedView(viewId: Int): View? =
        viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }
}
