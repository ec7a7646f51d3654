/*
 * Renders an OrderSummaryChunk as a vertical list of line items: payment method, rate times hours,
 * transaction fee, optional reward points, total and an optional estimate footnote. The
 * constructor inflates the layout into this view and binds it. After that, setOrderSummary (or
 * bind with a BookingDetails) fills every item from one chunk. Each line item gets its label,
 * value and text appearance inside apply, and then updateViews is called on it. Optional rows have
 * their visibility set on every call, so the view can be rebound with another chunk.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import bookingpreview.BookingDetails
import com.bumptech.glide.d_2
import com.drarivia.scheduling.lead.data.PaymentMethod
import com.drarivia.scheduling.R.plurals as CommonPlurals
import databinding.OrderSummarySegmentBinding
import dimens.Dimens
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.Drawables as HooplaDrawableIds
import java.util.Locale
import listeners.InfoClickListener
import numbers.roundUp
import payment.CardIcons
import scheduling.R
import util.formatCurrency
import util.formatDecimal
import views.getLabel
import views.setVisible

class OrderSummarySegment(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding: OrderSummarySegmentBinding

    companion object {
        const val ZERO_VALUE = 0
    }

    init {
        // A non-null root attaches the inflated layout to this view, which is why the binding
        // below can bind to this view itself.
        LayoutInflater.from(this.context).inflate(R.layout.section_hoopla_rtb_order_summary, this)

        val view = this
        binding = OrderSummarySegmentBinding.bind(view)

        orientation = LinearLayout.VERTICAL
    }

    fun setOrderSummary(data: OrderSummaryChunk) {
        binding.orderSummaryTitle.setText(data.title)

        setPaymentDetails(data.paymentMethod)

        // The label is built from an optional range prefix, "$", the formatted rate, " x ", the
        // formatted hours, a space and an hours plural. For example, with no range, rate 20.0 and
        // hours 2.5, it is "$", formatted 20.0, " x ", formatted 2.5, a space, then the plural
        // chosen by the quantity hours.roundUp(). The prefix here keeps its resource casing,
        // unlike the lowercased total prefix below.
        val creditsLabel: String = (if (data.hasTotalRange) getLabel(R.string.lead_total_up_to, this) else "") +
            "\$${data.hourlyRate.formatDecimal()}${" x "}${data.hours.formatDecimal()} " +
            resources.getQuantityString(R.plurals.hours, data.hours.roundUp())

        binding.creditsItem.apply {
            this.label = creditsLabel
            this.value = data.p2pAmount.formatCurrency()
            this.textAppearance = BucThemes.hoopla_body_2
        }.updateViews()

        binding.transactionFeeItem.apply {
            label = getLabel(R.string.rtb_pay_transaction_fee, this)
            value = data.transactionFee.formatCurrency()
            textAppearance = BucThemes.hoopla_body_2
            showIcon = true
            iconResource = HooplaDrawableIds.ic_hoopla_info_filled
            // The listener receives the whole chunk, this line item and the segment.
            setIconClickListener(InfoClickListener(12, data, this, this@OrderSummarySegment))
        }.updateViews()

        val rewardPointsApplied = data.rewardPointsApplied
        // The row is shown only for a positive count, and null or zero hides it. When it is shown,
        // rewardPointsInCurrency must be non-null, or the !! below throws.
        if (rewardPointsApplied != null && rewardPointsApplied > ZERO_VALUE) {
            binding.p2pFeeItem.apply {
                isVisible = true
                label = this@OrderSummarySegment.resources.getQuantityString(
                    CommonPlurals.xx_care_rewards_applied,
                    rewardPointsApplied,
                    rewardPointsApplied
                )
                // The amount is displayed as a deduction, with a leading minus before the
                // formatted currency.
                value = "-" + data.rewardPointsInCurrency!!.formatCurrency()
                textAppearance = BucThemes.hoopla_headline_4_emphasis
            }.updateViews()
        } else {
            binding.p2pFeeItem.isGone = true
        }

        // The prefix is lowercased with the default locale and then prepended to the formatted
        // total. Without a range, the total shows the amount alone.
        val totalPrefix = if (data.hasTotalRange) getLabel(R.string.lead_total_up_to, this).lowercase(Locale.getDefault()) else ""

        val totalLabel = totalPrefix +  data.total.formatCurrency()

        binding.totalAmountItem.apply {
            label = getLabel(R.string.rtb_pay_total, this)
            value = totalLabel
            textAppearance = BucThemes.hoopla_headline_4
            valueTextAppearance = BucThemes.hoopla_headline_2
        }.updateViews()

        // The footnote is hidden first and made visible again only when a range applies.
        binding.estimateFootnote.isGone = true
        if (data.hasTotalRange) {
            data.totalRange?.let {
                binding.estimateFootnote.apply {
                    isVisible = true
                    text = this@OrderSummarySegment.resources.getString(
                        R.string.lead_estimate_min_max,
                        it.min.formatCurrency(),
                        it.max.formatCurrency()
                    )
                }
            }
        }

    }

    /** Shows the booking preview's order summary. */
    fun bind(details: BookingDetails) = setOrderSummary(details.orderSummary)

    /**
     * When paymentMethod is null, the payment row is hidden. Otherwise the row is labelled, shows
     * the last four digits after four bullet characters, and gets an icon at the start of its
     * inner valueLabel text view.
     */
    fun setPaymentDetails(paymentMethod: PaymentMethod?) {
        binding.paymentMethodItem.setVisible(paymentMethod != null)
        if (paymentMethod != null) {
            binding.paymentMethodItem.apply {
                textAppearance = BucThemes.hoopla_body_2
                label = getLabel(R.string.payment_method_sentence_case, this)
            }
            binding.paymentMethodItem.apply {
                value = "\u2022\u2022\u2022\u2022 ${paymentMethod.lastFour}"
                updateViews()
                // The icon resource is chosen by CardIcons from the card type, then placed with
                // intrinsic bounds and Dimens.iconPadding spacing.
                val stripCardIcon = d_2.getDrawable(this@OrderSummarySegment.context, CardIcons.iconResource(paymentMethod.cardType))
                findViewById<TextView>(R.id.valueLabel).apply {
                    setCompoundDrawablesWithIntrinsicBounds(stripCardIcon, null, null, null)
                    compoundDrawablePadding = Dimens.iconPadding
                }
            }
        }
    }
}
