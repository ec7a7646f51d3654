/*
 * Holds the booking request confirmation's four views, which bind finds in the root it is handed;
 * the class does no inflating itself.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.scheduling.R

/** View binding of the Hoopla booking request confirmation (layout activity_hoopla_booking_request_confirmation). */
class BillingType(
    private val rootView: View,
    @JvmField val bookingFaq: TextView,
    @JvmField val reportCta: TextView,
    @JvmField val infoMessage: TextView,
    @JvmField val closeButton: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The views are looked up in the order of the constructor's parameters: FAQ, report, info
         * message, close.
         */
        @JvmStatic
        fun bind(root: View) = BillingType(
            root,
            root.findViewById(R.id.bookingFaq),
            root.findViewById(R.id.reportCta),
            root.findViewById(R.id.infoMessage),
            root.findViewById(R.id.closeButton)
        )
    }
}
