package j8

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of a screen whose views its caller has looked up, by kind. Kind 12: the job-apply success screen
 * (its back-to-search button, close and congratulations images, message text).
 */
class ActivityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnTakeMeBackToSearch: View,
    @JvmField val ivCloseCongrats: View,
    @JvmField val ivCongrats: View,
    @JvmField val tvCongratsMessage: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
