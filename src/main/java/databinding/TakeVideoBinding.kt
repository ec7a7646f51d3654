package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the additional fields gallery screen: four title rows and fourteen helper rows
 * (navigation items the screen puts its edit texts in).
 */
class TakeVideoBinding(
    private val rootView: ConstraintLayout,
    @JvmField val niTitleEightLeft: View,
    @JvmField val niTitleFiveRight: View,
    @JvmField val niTitleFourRight: View,
    @JvmField val niTitleFourteenLeft: View,
    @JvmField val niHelperEight: View,
    @JvmField val niHelperEleven: View,
    @JvmField val niHelperFive: View,
    @JvmField val niHelperFour: View,
    @JvmField val niHelperFourteen: View,
    @JvmField val niHelperNine: View,
    @JvmField val niHelperOne: View,
    @JvmField val niHelperSeven: View,
    @JvmField val niHelperSix: View,
    @JvmField val niHelperTen: View,
    @JvmField val niHelperThirteen: View,
    @JvmField val niHelperThree: View,
    @JvmField val niHelperTwelve: View,
    @JvmField val niHelperTwo: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
