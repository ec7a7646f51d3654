package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of a screen whose views its caller has looked up, by kind. Kind 12: the Hoopla background check's
 * request-sent screen (its header, message, OK button, picture and step progress bar).
 */
class ActivityIbAdjustAvailabilityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val header: View,
    @JvmField val messageTv: View,
    @JvmField val okCta: View,
    @JvmField val requestSentImage: View,
    @JvmField val stepProgressBar: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
