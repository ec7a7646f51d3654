/*
 * Supplies the base tab fragment with an icon-only tab bar carrying badges; the base fragment
 * calls createConfiguration and then createAdapter before it wires up the pager and tabs.
 */
package app.tabbar

import app.camera.AppUtils
import app.seeker.visitor.VisitorHomePagerAdapter
import app.ui.resources.Drawables

/**
 * Creates a fragment with icon tabs showing dot and number badges
 */
class IconDotTabsFragment : BaseTabFragment() {
    override fun createConfiguration(): TabBarConfig {
        val icons =
            AppUtils.toArrayList(
                android.R.drawable.ic_delete,
                Drawables.ic_close,
                Drawables.ic_care_rewards,
                Drawables.ic_edit_schedule
            )
        // Titles stay empty, so the base fragment's tab mediator sets each tab's icon instead of
        // its text.
        val titles = arrayListOf<CharSequence>()
        val colors = arrayListOf<Int>()
        val badgeHints = arrayListOf<Badge>()
        // One DOT badge and one NUMBER badge with the value 5.
        val badges =
            AppUtils.toArrayList(
                Badge(1, BadgeType.DOT, 0),
                Badge(3, BadgeType.NUMBER, 5)
            )
        return TabBarConfig(
            titles,
            icons,
            2,
            true,
            badges,
            4,
            TypefaceSwitch.BOLD,
            TypefaceSwitch.NORMAL
        )
    }

    /**
     * This runs after createConfiguration has assigned configuration, so that property is already
     * set when it is passed to the adapter.
     */
    override fun createAdapter(): VisitorHomePagerAdapter =
        VisitorHomePagerAdapter(
            this,
            configuration
        )
}
