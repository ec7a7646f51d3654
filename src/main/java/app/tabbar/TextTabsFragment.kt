/*
 * Configures a text tab bar with five titles and two badges, and builds the pager adapter from
 * that configuration.
 */
package app.tabbar

import app.camera.AppUtils
import app.seeker.visitor.VisitorHomePagerAdapter

/**
 * Creates a fragment with tabs showing text.
 */
class TextTabsFragment : BaseTabFragment() {
    override fun createConfiguration(): TabBarConfig {
        val icons = arrayListOf<Int>()
        val colors = arrayListOf<Int>()
        val badgeHints = arrayListOf<Badge>()
        // Because labels are non-empty, the mediator sets each tab's text from this list by page
        // index, so it must cover every page.
        val tabs = AppUtils.toArrayList("Title 1", "Title 2", "Title 3", "Title 4", "Title 5")
        val badges =
            AppUtils.toArrayList(
                Badge(0, BadgeType.NUMBER, 10),
                Badge(3, BadgeType.DOT, 0)
            )
        return TabBarConfig(
            tabs,
            icons,
            2,
            true,
            badges,
            5,
            TypefaceSwitch.BOLD,
            TypefaceSwitch.NORMAL
        )
    }

    /**
     * The base fragment calls this after createConfiguration, so configuration is already set
     * here.
     */
    override fun createAdapter(): VisitorHomePagerAdapter =
        VisitorHomePagerAdapter(
            this,
            configuration
        )
}
