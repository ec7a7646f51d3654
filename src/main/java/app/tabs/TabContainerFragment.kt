/*
 * Inflates a tab screen whose labels, icons and background colour arrive as fragment arguments,
 * feeds them to a pager adapter, and links the pager to a tab layout through a custom indicator.
 * The "labels" and "icons" arguments must be present, because the non-null assertions and casts
 * throw otherwise.
 */
package app.tabs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import com.drarivia.patternlib.TabIndicator
import com.google.android.material.tabs.TabLayout

class TabContainerFragment : Fragment() {

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutRes.tab_container_fragment, null)
        val viewPager = view?.findViewById<ViewPager>(ViewIds.view_pager) as ViewPager
        val tabLayout = view?.findViewById<TabLayout>(ViewIds.tablayout) as TabLayout
        val customIndicator = view?.findViewById<TabIndicator>(ViewIds.tabindicator) as TabIndicator

        val headerTitlesList = arguments!!.getStringArrayList("labels") as ArrayList<String>
        val headerTitles = arrayOfNulls<String>(headerTitlesList.size)

        val tabIconsList = (arguments!!.getIntegerArrayList("icons") as ArrayList<Int>).map { it.toInt() }
        val tabIcons = tabIconsList.toIntArray()


        val bgColor = arguments!!.getString("bgColor", "")!!


        headerTitlesList.toArray(headerTitles)
        // The offscreen limit equals the page count, so every page stays alive; with three icons
        // it is three, and with no icons the label count is used instead.
        viewPager.offscreenPageLimit = if (tabIcons.isNotEmpty()) tabIcons.size else headerTitlesList.size
        viewPager.adapter = TabPagerAdapter(childFragmentManager, tabIcons, headerTitles,bgColor)
        // An empty icon list makes the indicator get null, so the tabs are set up without icons.
        if (tabIcons.isNotEmpty())
        customIndicator.setupWithViewPager(tabLayout, viewPager, tabIcons)
        else
            customIndicator.setupWithViewPager(tabLayout, viewPager,null)
        customIndicator.selectTab(0)

        return view
    }

}
