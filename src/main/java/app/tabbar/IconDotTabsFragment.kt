package app.tabbar

import app.camera.AppUtils
import app.seeker.visitor.VisitorHomePagerAdapter
import app.ui.resources.Drawables

/**
 * Creates a fragment with icon tabs showing dot and number badges
 */
class IconDotTabsFragment : BaseTabFragment() {
    override fun createConfiguration(): TabBarConfig {
        // Icon i is shown on tab i, so reordering this list reorders the tabs.
        val icons =
            AppUtils.toArrayList(
                android.R.drawable.ic_delete,
                Drawables.ic_close,
                Drawables.ic_care_rewards,
                Drawables.ic_edit_schedule
            )
        val titles = arrayListOf<CharSequence>()
        val colors = arrayListOf<Int>()
        val badgeHints = arrayListOf<Badge>()
        // Indexes are tab positions: a dot on the second tab and the number 5 on the fourth.
        val badges =
            AppUtils.toArrayList(
                Badge(index = 1, type = BadgeType.DOT, count = 0),
                Badge(index = 3, type = BadgeType.NUMBER, count = 5)
            )
        // Titles are empty, so every tab shows its icon.
        return TabBarConfig(
            titles = titles,
            iconIds = icons,
            limit = 2,
            animated = true,
            badgeHints = badges,
            tabWidth = 4,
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
