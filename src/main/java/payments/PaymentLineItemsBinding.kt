package payments

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the provider's payment line items (payment_line_items): the header row that expands the
 * breakdown (pay rate, gross pay, trust and support fee) and the total. The line items inflate the layout into
 * themselves and pass their own views in.
 */
class PaymentLineItemsBinding(
    private val rootView: View,
    @JvmField val expandButtonTapAbsorber: View,
    @JvmField val expandIcon: AppCompatImageView,
    @JvmField val expandableSection: ConstraintLayout,
    @JvmField val grossPay: TextView,
    @JvmField val infoTrustAndSupportIcon: AppCompatImageView,
    @JvmField val lineItemHeader: TextView,
    @JvmField val lineItemIcon: AppCompatImageView,
    @JvmField val onlinePaymentInformation: TextView,
    @JvmField val payRateDetails: View,
    @JvmField val paymentsLineItemsLayout: ConstraintLayout,
    @JvmField val totalAmount: View,
    @JvmField val totalLabel: TextView,
    @JvmField val trustAndSupportFee: View,
    @JvmField val trustAndSupportFeeLabel: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
