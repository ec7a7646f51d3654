package video

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the pattern library's gallery menu (activity_patternlib_testharness): one row per
 * group of component pages.
 */
class AddVideoBinding(
    private val rootView: ConstraintLayout,
    @JvmField val androidTypo: View,
    @JvmField val lockupsTypo: View,
    @JvmField val niAvatar: View,
    @JvmField val niButtonsNLinks: View,
    @JvmField val niDateTime: View,
    @JvmField val niFields: View,
    @JvmField val niListElements: View,
    @JvmField val niNavigation: View,
    @JvmField val niSelectors: View,
    @JvmField val niTakeovers: View,
    @JvmField val niTypo: View,
    @JvmField val niUiElements: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
