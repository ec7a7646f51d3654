package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the gallery's tabs page (activity_tabs): the eight tab bar containers and the
 * sample tab labels.
 */
class TestHarnessTabsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val tabContainer1: View,
    @JvmField val tabContainer2: View,
    @JvmField val tabContainer3: View,
    @JvmField val tabContainer4: View,
    @JvmField val tabContainer5: View,
    @JvmField val tabContainer6: View,
    @JvmField val tabContainer7: View,
    @JvmField val tabContainer8: View,
    @JvmField val tabsG1: View,
    @JvmField val tabsW1: View,
    @JvmField val tabsWithIconG: View,
    @JvmField val tabsWithIconLabelG: View,
    @JvmField val tabsWithIconLabelW: View,
    @JvmField val tabsWithIconW: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
