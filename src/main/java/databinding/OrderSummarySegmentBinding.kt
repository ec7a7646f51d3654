/*
 * Binds the Hoopla order summary section from an already inflated view: its title, the payment
 * method, credits, transaction fee, peer-to-peer fee and total rows, and the estimate footnote.
 * Every view is required; a missing one throws a NullPointerException naming it.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.scheduling.ui.widgets.OrderSummaryLineItem

/** View binding of the Hoopla order summary (section_hoopla_rtb_order_summary): its title, rows and footnote. */
class OrderSummarySegmentBinding(
    private val rootView: View,
    @JvmField val orderSummaryTitle: TextView,
    @JvmField val paymentMethodItem: OrderSummaryLineItem,
    @JvmField val creditsItem: OrderSummaryLineItem,
    @JvmField val transactionFeeItem: OrderSummaryLineItem,
    @JvmField val p2pFeeItem: OrderSummaryLineItem,
    @JvmField val totalAmountItem: OrderSummaryLineItem,
    @JvmField val estimateFootnote: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds a view holding the summary's layout; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): OrderSummarySegmentBinding {
            // T is inferred from the parameter being filled; a null lookup throws with the id's
            // resource name, for example a message ending in id/p2pFeeItem when that row is
            // absent.
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Lookups run in argument order, so only the first missing row is reported.
            return OrderSummarySegmentBinding(
                root,
                find(R.id.orderSummaryTitle),
                find(R.id.paymentMethodItem),
                find(R.id.creditsItem),
                find(R.id.transactionFeeItem),
                find(R.id.p2pFeeItem),
                find(R.id.totalAmountItem),
                find(R.id.estimateFootnote),
            )
        }
    }
}
