package app.tabbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.seeker.visitor.VisitorHomePagerAdapter
import app.ui.resources.LayoutIds
import app.ui.resources.TabAnimationListener2
import app.ui.resources.ViewIds
import app.util.compose.ComposeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Subclasses supply the tab configuration and the pager adapter; both are built in onViewCreated.
 */
abstract class BaseTabFragment : Fragment() {
    abstract fun createConfiguration(): TabBarConfig

    abstract fun createAdapter(): VisitorHomePagerAdapter

    lateinit var configuration: TabBarConfig
    lateinit var adapter: FragmentStateAdapter
    lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.hoopla_tab_container_fragment, container, false)
        // Both the tab layout and the view pager must be present in the inflated layout
        var missingId = ViewIds.tab_layout
        // missingId records which lookup failed so the exception names the absent view.
        if ((ComposeUtils.findViewByIdRecursive(missingId, view) as TabLayout?) != null) {
            missingId = ViewIds.view_pager
            if ((ComposeUtils.findViewByIdRecursive(missingId, view) as ViewPager2?) != null) {
                // The root must be a ConstraintLayout or this cast throws.
                return view as ConstraintLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(fragmentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(fragmentView, savedInstanceState)
        configuration = createConfiguration()
        // Must follow createConfiguration, since the subclasses' adapters read configuration.
        adapter = createAdapter()

        viewPager = fragmentView.findViewById(ViewIds.view_pager)

        // Set the ViewPager's configuration as a whole
        viewPager.apply {
            // limit is used as the number of pages kept alive on each side of the current one.
            offscreenPageLimit = configuration.limit
            // animated controls whether the user can swipe between pages.
            isUserInputEnabled = configuration.animated
            adapter = this@BaseTabFragment.adapter
        }

        // Set TabLayout's configuration for the tabs
        val tabLayout = fragmentView.findViewById<TabLayout>(ViewIds.tab_layout)
        tabLayout.addOnTabSelectedListener(TabAnimationListener2(this, 1))

        // Binds each tab to its page, showing an icon when there are no titles
        TabLayoutMediator(tabLayout, viewPager) { tab, index ->
            if (configuration.labels.isNullOrEmpty() && !configuration.icons.isEmpty()) {
                // Every page index must exist in iconIds or titles, otherwise this lookup throws.
                tab.icon = ContextCompat.getDrawable(
                    requireContext(),
                    configuration.icons[index] as Int
                )
            } else {
                tab.text = configuration.labels[index] as CharSequence?
            }
        }.attach()

        // Syncs the tab indicator with the pager's current item before the first layout pass.
        tabLayout.setScrollPosition(viewPager.currentItem, 0f, true, true)

        // Moves to the first page once the pager has been laid out
        viewPager.post {
            // false jumps straight to the page without a scroll animation.
            viewPager.setCurrentItem(DEFAULT_POSITION, false)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
