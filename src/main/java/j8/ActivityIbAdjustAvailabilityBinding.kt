package j8

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of a screen whose views its caller has looked up, by kind. Kind 18: the search's date and time
 * screen (its apply button, heading, date and time rows, and the ends-next-day note).
 */
class ActivityIbAdjustAvailabilityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val applyCta: View,
    @JvmField val customTextView: View,
    @JvmField val dateNavItem: View,
    @JvmField val nextDayTv: View,
    @JvmField val timeNavItem: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
