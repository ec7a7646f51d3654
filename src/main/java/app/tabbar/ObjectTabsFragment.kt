/*
 * Configures a text tab bar labelled with five fixed object names and builds the pager adapter
 * from it.
 */
package app.tabbar

import app.camera.AppUtils
import app.seeker.visitor.VisitorHomePagerAdapter

class ObjectTabsFragment : BaseTabFragment() {
    override fun createConfiguration(): TabBarConfig {
        val icons = arrayListOf<Int>()
        val colors = arrayListOf<Int>()
        val badges = arrayListOf<Badge>()
        // The mediator reads labels by page index, so this list needs an entry for every page the
        // adapter reports.
        val tabs = AppUtils.toArrayList("Object 1", "Object 2", "Object 3", "Object 4", "Object 5")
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

    override fun createAdapter(): VisitorHomePagerAdapter =
        VisitorHomePagerAdapter(
            this,
            configuration
        )
}
