/*
 * Inflates the seeker's accept-invitation layout and wraps it in a binding whose fields are that
 * layout's views, each found by id, so callers reach the provider header, message, booking
 * preview, order summary, total, policy and terms labels, error text and book button directly. The
 * layout must be inflated before the lookups, since each findViewById searches the tree it
 * produced.
 */
package j8

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.scheduling.R
import com.drarivia.scheduling.segments.BookingMetaPreviewSegment
import com.drarivia.scheduling.segments.BookingPreviewProviderHeader
import com.drarivia.scheduling.segments.BookingPreviewTOULabel
import com.drarivia.scheduling.segments.OrderSummarySegment
import com.drarivia.scheduling.segments.SeekerCancellationPolicyLabel

/** View binding of the seeker's accept-an-invitation page (layout activity_seeker_accept_lead_invitation). */
class ActivitySeekerAcceptLeadInvitationBinding(
    private val rootView: View,
    @JvmField val providerHeader: BookingPreviewProviderHeader,
    @JvmField val messageText: TextView,
    @JvmField val bookingPreviewMeta: BookingMetaPreviewSegment,
    @JvmField val orderSummary: OrderSummarySegment,
    @JvmField val paymentTotal: TextView,
    @JvmField val cancelPolicyLabel: SeekerCancellationPolicyLabel,
    @JvmField val touLabel: BookingPreviewTOULabel,
    @JvmField val errorText: TextView,
    @JvmField val bookCta: TextView,
) : ViewBinding {
    /**
     * Returns the view that inflate got back from LayoutInflater, which is the view a caller shows
     * or attaches.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySeekerAcceptLeadInvitationBinding {
            // With attachToParent true and a non-null parent, LayoutInflater returns the parent
            // rather than the layout's own top view, so the lookups search the parent's tree and
            // getRoot gives the parent.
            val root = inflater.inflate(R.layout.activity_seeker_accept_lead_invitation, parent, attachToParent)
            // Arguments are positional and follow the constructor's order; the order summary field
            // is read from the orderSummaryLayout id, and an id missing from the tree yields null,
            // which the non-null parameters reject here.
            return ActivitySeekerAcceptLeadInvitationBinding(
                root,
                root.findViewById(R.id.providerHeader),
                root.findViewById(R.id.messageText),
                root.findViewById(R.id.bookingPreviewMeta),
                root.findViewById(R.id.orderSummaryLayout),
                root.findViewById(R.id.paymentTotal),
                root.findViewById(R.id.cancelPolicyLabel),
                root.findViewById(R.id.touLabel),
                root.findViewById(R.id.errorText),
                root.findViewById(R.id.bookCta),
            )
        }
    }
}
