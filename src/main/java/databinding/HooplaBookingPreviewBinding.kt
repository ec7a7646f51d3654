/*
 * Inflates the Hoopla booking preview with no parent and binds its scroll view, provider header,
 * booking meta, notes header and input, care credit text, order summary divider and segment,
 * payment layout and request button. Every view is required: a local find helper throws as soon as
 * one id is missing, naming that id's resource.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.scheduling.segments.BookingMetaPreviewSegment
import com.drarivia.scheduling.segments.BookingPreviewProviderHeader
import com.drarivia.scheduling.segments.OrderSummarySegment
import com.drarivia.scheduling.widgets.PaymentMethodLayout

/** View binding of the Hoopla booking preview (hoopla_booking_preview): the views the screen reads. */
class HooplaBookingPreviewBinding(
    private val rootView: View,
    @JvmField val scrollView: ScrollView,
    @JvmField val providerHeader: BookingPreviewProviderHeader,
    @JvmField val bookingPreviewMeta: BookingMetaPreviewSegment,
    @JvmField val notesHeader: TextView,
    @JvmField val notesView: CareTextInput,
    @JvmField val careCreditLayout: TextView,
    @JvmField val orderSummaryDivider: View,
    @JvmField val orderSummaryLayout: OrderSummarySegment,
    @JvmField val paymentLayout: PaymentMethodLayout,
    @JvmField val requestCta: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout and binds it; a missing view fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HooplaBookingPreviewBinding {
            // A null parent with attachToRoot false returns the layout's own root, which the
            // caller later places itself.
            val root = inflater.inflate(R.layout.hoopla_booking_preview, null, false)
            // T is inferred from the constructor parameter each call fills, so one helper serves
            // every view type; a null lookup becomes a NullPointerException carrying
            // getResourceName of the id.
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments are evaluated in order, so the first missing view in this list is the one
            // reported; e.g. if notesHeader and paymentLayout are both absent, the message names
            // notesHeader.
            return HooplaBookingPreviewBinding(
                root,
                find(R.id.scrollView),
                find(R.id.providerHeader),
                find(R.id.bookingPreviewMeta),
                find(R.id.notesHeader),
                find(R.id.notesView),
                find(R.id.careCreditLayout),
                find(R.id.orderSummaryDivider),
                find(R.id.orderSummaryLayout),
                find(R.id.paymentLayout),
                find(R.id.requestCta),
            )
        }
    }
}
