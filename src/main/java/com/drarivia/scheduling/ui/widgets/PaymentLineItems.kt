/*
 * Payment breakdown view that inflates its layout into itself, resolves fourteen named child views
 * and keeps them in one binding. That binding is used by updateViews and by the expand tap
 * handler. Callers assign the header, pay rate, gross pay, fee, fee label and net pay strings and
 * the online-payment flag, then call updateViews to copy them onto the views; nothing is pushed
 * automatically. Taps on the fee info icon go to a listener object built with this view, and taps
 * on the expand tap absorber go to a handler built with the binding and this view.
 */
package com.drarivia.scheduling.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import handlers.ClickHandler
import g.ViewClickListener
import payments.PaymentLineItemsBinding
import scheduling.R
import com.drarivia.patternlib.R as PatternLibR

class PaymentLineItems constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val binding: PaymentLineItemsBinding

    var infoIconClickListener: (() -> Unit)? = null
    private val animationDuration = 300L

    /**
     * These text properties reach the screen only through updateViews, so a later change needs
     * another call.
     */
    var headerText: String? = null
    var payRateText: String? = null
    var grossPayText: String? = null
    var trustAndSupporFeeText: String? = null
    var trustAndSupportFeeLabelText: String? = null
    var netPayText: String? = null

    /**
     * Only ever turns the online-payment note on: updateViews shows it when true and does nothing
     * when false, so a note shown once stays visible.
     */
    var showOnlinePaymentInformation: Boolean = false

    @StyleRes
    var textAppearance: Int = PatternLibR.style.pl_body_1_bold

    init {
        LayoutInflater.from(context).inflate(R.layout.payment_line_items, this)

        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val expandButtonTapAbsorber: View = findViewById<View>(R.id.expand_button_tap_absorber) ?: throw missingView(R.id.expand_button_tap_absorber)
        val expandIcon: AppCompatImageView = findViewById<AppCompatImageView>(R.id.expand_icon) ?: throw missingView(R.id.expand_icon)
        val expandableSection: ConstraintLayout = findViewById<ConstraintLayout>(R.id.expandable_section) ?: throw missingView(R.id.expandable_section)
        val grossPay: TextView = findViewById<TextView>(R.id.grossPay) ?: throw missingView(R.id.grossPay)
        val infoTrustAndSupportIcon: AppCompatImageView = findViewById<AppCompatImageView>(R.id.infoTrustAndSupportIcon) ?: throw missingView(R.id.infoTrustAndSupportIcon)
        val lineItemHeader: TextView = findViewById<TextView>(R.id.lineItemHeader) ?: throw missingView(R.id.lineItemHeader)
        val lineItemIcon: AppCompatImageView = findViewById<AppCompatImageView>(R.id.lineItemIcon) ?: throw missingView(R.id.lineItemIcon)
        val onlinePaymentInformation: TextView = findViewById<TextView>(R.id.onlinePaymentInformation) ?: throw missingView(R.id.onlinePaymentInformation)
        val payRateDetails: TextView = findViewById<TextView>(R.id.payRateDetails) ?: throw missingView(R.id.payRateDetails)
        val paymentsLineItemsLayout: ConstraintLayout = findViewById<ConstraintLayout>(R.id.payments_line_items_layout) ?: throw missingView(R.id.payments_line_items_layout)
        val totalAmount: TextView = findViewById<TextView>(R.id.totalAmount) ?: throw missingView(R.id.totalAmount)
        val totalLabel: TextView = findViewById<TextView>(R.id.totalLabel) ?: throw missingView(R.id.totalLabel)
        val trustAndSupportFee: TextView = findViewById<TextView>(R.id.trustAndSupportFee) ?: throw missingView(R.id.trustAndSupportFee)
        val trustAndSupportFeeLabel: TextView = findViewById<TextView>(R.id.trustAndSupportFeeLabel) ?: throw missingView(R.id.trustAndSupportFeeLabel)

        // The binding is built before any listener is attached, because the expand handler
        // registered at the end of init receives it.
        this.binding = PaymentLineItemsBinding(
            this,
            expandButtonTapAbsorber,
            expandIcon,
            expandableSection,
            grossPay,
            infoTrustAndSupportIcon,
            lineItemHeader,
            lineItemIcon,
            onlinePaymentInformation,
            payRateDetails,
            paymentsLineItemsLayout,
            totalAmount,
            totalLabel,
            trustAndSupportFee,
            trustAndSupportFeeLabel,
        )


        infoTrustAndSupportIcon.setOnClickListener(ViewClickListener(this, 17))

        // The layout editor preview renders once with header and pay-rate text set; at runtime
        // nothing is rendered until a caller runs updateViews.
        if (isInEditMode) {
            headerText = ""
            payRateText = ""
            updateViews()
        }

        expandButtonTapAbsorber.setOnClickListener(ClickHandler(binding, 2, this))
    }

    /**
     * Overwrites all six text views on every call, so a property left null clears its view.
     * netPayText goes to totalAmount, while totalLabel, expandIcon and the expandable section are
     * not touched here.
     */
    fun updateViews() {
        if (showOnlinePaymentInformation) {
            binding.onlinePaymentInformation.visibility = VISIBLE
            // The note's text comes from the online_payment_method string resource, not from a
            // property.
            binding.onlinePaymentInformation.text = context.getString(R.string.online_payment_method)
        }
        binding.lineItemHeader.text = headerText
        (binding.payRateDetails as TextView).text = payRateText
        binding.grossPay.text = grossPayText
        (binding.trustAndSupportFee as TextView).text = trustAndSupporFeeText
        (binding.trustAndSupportFeeLabel as TextView).text = trustAndSupportFeeLabelText
        (binding.totalAmount as TextView).text = netPayText
    }
}
