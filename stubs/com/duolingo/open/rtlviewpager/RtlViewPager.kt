// Stand-in for duolingo's rtl-viewpager (com.duolingo.open.rtlviewpager), which is not served: a
// ViewPager that, in a right-to-left layout, shows its first page on the right and pages towards
// the left. Callers keep using the adapter's own positions.
package com.duolingo.open.rtlviewpager

import android.content.Context
import android.database.DataSetObserver
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

open class RtlViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var adapter: PagerAdapter? = null
    private val listeners = HashMap<OnPageChangeListener, OnPageChangeListener>()

    private val rtl: Boolean get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    private fun flip(position: Int): Int {
        val count = adapter?.count ?: 0
        return if (rtl && count > 0) count - 1 - position else position
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        this.adapter = adapter
        super.setAdapter(if (adapter != null && rtl) Reversed(adapter) else adapter)
        if (adapter != null && rtl) super.setCurrentItem(flip(0), false)
    }

    override fun getAdapter(): PagerAdapter? = adapter

    override fun getCurrentItem(): Int = flip(super.getCurrentItem())

    override fun setCurrentItem(item: Int) = super.setCurrentItem(flip(item))

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) = super.setCurrentItem(flip(item), smoothScroll)

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        val flipped = object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) =
                listener.onPageScrolled(flip(position), offset, offsetPixels)

            override fun onPageSelected(position: Int) = listener.onPageSelected(flip(position))

            override fun onPageScrollStateChanged(state: Int) = listener.onPageScrollStateChanged(state)
        }
        listeners[listener] = flipped
        super.addOnPageChangeListener(flipped)
    }

    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        listeners.remove(listener)?.let { super.removeOnPageChangeListener(it) }
    }

    /** The adapter's pages in reverse order. */
    private inner class Reversed(private val pages: PagerAdapter) : PagerAdapter() {
        init {
            pages.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() = notifyDataSetChanged()
            })
        }

        override fun getCount() = pages.count

        override fun isViewFromObject(view: View, obj: Any) = pages.isViewFromObject(view, obj)

        override fun startUpdate(container: ViewGroup) = pages.startUpdate(container)

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            pages.instantiateItem(container, flip(position))

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            pages.destroyItem(container, flip(position), obj)

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) =
            pages.setPrimaryItem(container, flip(position), obj)

        override fun finishUpdate(container: ViewGroup) = pages.finishUpdate(container)

        override fun getItemPosition(obj: Any): Int {
            val position = pages.getItemPosition(obj)
            return if (position < 0) position else flip(position)
        }

        override fun getPageTitle(position: Int) = pages.getPageTitle(flip(position))

        override fun saveState(): Parcelable? = pages.saveState()

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) = pages.restoreState(state, loader)
    }
}
