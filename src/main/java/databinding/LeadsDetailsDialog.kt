/*
 * Holds the sitter request preview's views as fields: the booking meta segment, cancellation
 * policy and terms labels, care credits, several Compose hosts including a Compose order summary
 * beside the legacy segment, provider header, notes, payment method, request button and scroll
 * view. It has no inflate or bind, so whoever creates it must find every view and pass it in.
 */
package databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.drarivia.common.ui.widgets.CareCreditsSegment
import com.drarivia.patternlib.hoopla.HooplaDivider
import com.drarivia.scheduling.lead.segments.ProviderDpHeader
import com.drarivia.scheduling.segments.BookingMetaPreviewSegment
import com.drarivia.scheduling.segments.BookingPreviewTOULabel
import com.drarivia.scheduling.segments.OrderSummarySegment
import com.drarivia.scheduling.segments.SeekerCancellationPolicyLabel
import com.drarivia.scheduling.widgets.PaymentMethodLayout
import com.google.android.material.textfield.TextInputEditText

/** View binding of the sitter request's preview (activity_lead_preview); its screen looks each view up itself. */
class LeadsDetailsDialog(
    private val root: FrameLayout,
    @JvmField val bookingMetaLayout: BookingMetaPreviewSegment,
    @JvmField val cancelPolicyLabel: SeekerCancellationPolicyLabel,
    @JvmField val careCreditLayout: CareCreditsSegment,
    @JvmField val composeDialog: ComposeView,
    @JvmField val composeUpgradeBanner: ComposeView,
    @JvmField val composeView: ComposeView,
    @JvmField val dpHeader: ProviderDpHeader,
    @JvmField val notesEntry: TextInputEditText,
    @JvmField val notesHeader: TextView,
    @JvmField val optionalDivider: HooplaDivider,
    @JvmField val orderSummaryLayout: ComposeView,
    @JvmField val orderSummaryLayoutLegacy: OrderSummarySegment,
    @JvmField val paymentLayout: PaymentMethodLayout,
    @JvmField val requestCta: Button,
    @JvmField val rootView: LinearLayout,
    @JvmField val scrollViewLeadsPreview: ScrollView,
    @JvmField val seeSitters: TextView,
    @JvmField val touLabel: BookingPreviewTOULabel,
) : ViewBinding {
    /**
     * Returns the FrameLayout passed as root, not the LinearLayout held in the rootView field;
     * code that needs the outer view must use getRoot.
     */
    override fun getRoot(): FrameLayout = root
}
