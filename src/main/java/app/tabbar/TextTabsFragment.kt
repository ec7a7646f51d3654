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
        // Non-empty titles make every tab show text, so the empty icon list is never read.
        val tabs = AppUtils.toArrayList("Title 1", "Title 2", "Title 3", "Title 4", "Title 5")
        // The number 10 goes on the first tab and a dot on the fourth.
        val badges =
            AppUtils.toArrayList(
                Badge(index = 0, type = BadgeType.NUMBER, count = 10),
                Badge(index = 3, type = BadgeType.DOT, count = 0)
            )
        // tabWidth 5 becomes the pager's offscreen limit, enough to keep all five pages alive.
        return TabBarConfig(
            titles = tabs,
            iconIds = icons,
            limit = 2,
            animated = true,
            badgeHints = badges,
            tabWidth = 5,
            selectedTabAction = TypefaceSwitch.BOLD,
            unselectedTabAction = TypefaceSwitch.NORMAL
        )
    }

    override fun createAdapter(): VisitorHomePagerAdapter =
        VisitorHomePagerAdapter(
            fragment = this,
            tabConfig = configuration
        )
}
