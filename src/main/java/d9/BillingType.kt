package d9

import android.view.View
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding

/**
 * View binding of the paid-basic intro (layout activity_paid_basic_intro, kind 1): its scroll view root and the views
 * the screen sets up, in the order the screen binds them.
 */
class BillingType(
    private val rootView: ScrollView,
    @JvmField val bottomGuide: View,
    @JvmField val bottomNote: View,
    @JvmField val ccBadge: View,
    @JvmField val ccLabel: View,
    @JvmField val continueCta: View,
    @JvmField val dpImageView: View,
    @JvmField val hardGateTitle: View,
    @JvmField val logoutCta: View,
    @JvmField val pricingDescription: View,
    @JvmField val topGuide: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
