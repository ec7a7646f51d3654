/*
 * Gives the base tab fragment an icon-only tab bar with no badges, and an adapter built from that
 * same configuration.
 */
package app.tabbar

import app.camera.AppUtils
import app.seeker.visitor.VisitorHomePagerAdapter
import app.ui.resources.Drawables

class IconTabsFragment : BaseTabFragment() {
    override fun createConfiguration(): TabBarConfig {
        val icons =
            AppUtils.toArrayList(
                Drawables.ic_close,
                android.R.drawable.ic_delete,
                Drawables.ic_edit_schedule,
                Drawables.ic_care_rewards
            )
        // With no titles and a non-empty icon list, the mediator gives each tab icons[index] as
        // its drawable.
        val titles = arrayListOf<CharSequence>()
        val colors = arrayListOf<Int>()
        val badges = arrayListOf<Badge>()
        return TabBarConfig(
            titles,
            icons,
            2,
            false,
            badges,
            4,
            TypefaceSwitch.BOLD,
            TypefaceSwitch.NORMAL
        )
    }

    /**
     * The base fragment sets configuration before it calls this method, so reading it here is
     * valid.
     */
    override fun createAdapter(): VisitorHomePagerAdapter =
        VisitorHomePagerAdapter(
            this,
            configuration
        )
}
