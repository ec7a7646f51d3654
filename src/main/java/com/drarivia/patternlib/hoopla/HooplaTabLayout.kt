package com.drarivia.patternlib.hoopla

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Hoopla tab bar: a Material tab layout whose tabs are built from titles, each title followed by its
 * count when counts are set. The indicator fields hold the sliding indicator's position and size
 * for the tab-selection animation.
 */
class HooplaTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    var tabLayout: TabLayout? = TabLayout(context)

    /** The titles of the tabs shown, in order. */
    @JvmField
    var tabs: MutableList<String> = ArrayList()

    /** Counts shown after the titles of the same index; set before setTabs. */
    @JvmField
    var counts: ArrayList<String>? = null

    /** Set before setTabs: scrollable tabs keep their width, fixed tabs share the bar. */
    @JvmField
    var scrollable = true

    @JvmField
    var indicator: View? = null
    @JvmField
    var indicatorAnimated = true
    @JvmField
    var animationDuration = 200
    @JvmField
    var indicatorInsetPercent = 0
    @JvmField
    var indicatorX = 0f
    @JvmField
    var indicatorWidth = 0f
    @JvmField
    var indicatorScaleX = 1f

    init {
        addView(tabLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Replaces the tabs with one per title, e.g. "one" with count "7" shows "one (7)". */
    fun setTabs(titles: List<String>) {
        val layout = tabLayout ?: return
        tabs = ArrayList(titles)
        layout.tabMode = if (scrollable) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        layout.removeAllTabs()
        titles.forEachIndexed { index, title ->
            val count = counts?.getOrNull(index)
            layout.addTab(layout.newTab().setText(if (count.isNullOrEmpty()) title else "$title ($count)"))
        }
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        tabLayout?.setupWithViewPager(viewPager)
    }

    /** The text view of the tab at the index, or null when there is no such tab. */
    fun getTabTextView(index: Int): TextView? {
        val tabView = tabLayout?.getTabAt(index)?.view ?: return null
        for (i in 0 until tabView.childCount) {
            val child = tabView.getChildAt(i)
            if (child is TextView) return child
        }
        return null
    }

    fun setTabTextAllCapsFalse(index: Int) {
        getTabTextView(index)?.isAllCaps = false
    }
}
