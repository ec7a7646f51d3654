/*
 * Renders a payment-method row that shows either a saved card or an add-card prompt. Construction
 * reads the useHoopla attribute once, uses it to pick one of two layouts, inflates that layout
 * into this view, caches its four child views and runs the first render. A tap on the change
 * control is passed to actionClickListener. setPaymentMethod stores the card and re-renders
 * through updateCardViews, which branches on whether a card is present and on the flavour flag.
 */
package com.drarivia.scheduling.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.drarivia.patternlib.DrawableIds as PatternDrawables
import com.drarivia.scheduling.lead.data.PaymentMethod

import app.ui.resources.ColorIds as Colors
import app.ui.resources.Drawables

import display.DensityUtils as Dimensions

import app.resources.DrawableIds as IconDrawables

import payment.CardIcons

import com.drarivia.scheduling.R.layout as Layouts
import com.drarivia.scheduling.R.string as Strings
import com.drarivia.scheduling.R.styleable as Styleables
import com.drarivia.scheduling.R.id as ViewIds

class PaymentMethodLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, DEFAULT_STYLE) {
     private val titleLabel: TextView?
     private val messageLabel: TextView?
    var cardDetails: PaymentMethod? = null

    /**
     * The listener is read at click time, so it can be assigned or replaced after construction.
     */
    var actionClickListener: (() -> Unit)? = null

    private val cardIcon: ImageView?
    private val changeCta: View?
    private var hoopla = false

    init {
        if (attrs != null) {
            // The flag has to be read before inflation, because it decides which layout file is
            // inflated.
            val styledAttributes = context.obtainStyledAttributes(attrs, Styleables.PaymentMethodLayout)
            hoopla =
                styledAttributes.getBoolean(
                    Styleables.PaymentMethodLayout_useHoopla,
                    false,
                )
            // The TypedArray is released only after the flag has been read from it.
            styledAttributes.recycle()
        }

        LayoutInflater.from(context).inflate(
            if (hoopla) {
                Layouts.section_hoopla_rtb_payment_method
            } else {
                Layouts.section_rtb_payment_method
            },
            this,
        )

        titleLabel = findViewById(ViewIds.titleLabel)
        messageLabel = findViewById(ViewIds.messageLabel)
        cardIcon = findViewById(ViewIds.cardIcon)
        changeCta = findViewById(ViewIds.changeCta)

        // The lambda calls whatever listener is current, so the click wiring never has to be
        // redone.
        changeCta?.setOnClickListener { actionClickListener?.invoke() }

        // On first render cardDetails is still null, so the add-payment-method state is shown.
        updateCardViews()
    }

     fun updateCardViews() {
        // The property is copied into a local so that it smart-casts to non-null inside the
        // branch.
        val cardDetails = this.cardDetails
        if (cardDetails != null) {
            findViewById<TextView>(ViewIds.titleLabel).text = resources.getString(
                Strings.rtb_pay_payment_method,
            )
            findViewById<ImageView>(ViewIds.cardIcon).setImageResource(CardIcons.iconFor(cardDetails.cardType))
            // For example, lastFour "4242" is shown as "•••• 4242".
            messageLabel?.text =
                "•••• ${cardDetails.lastFour}"
            // The styling applies only when the inflated control's type matches the flavour: a
            // TextView in the standard layout or an ImageView in the hoopla layout. Any other
            // combination leaves the control unchanged.
            if (!hoopla && changeCta is TextView) {
                changeCta.text = resources.getString(Strings.rtb_pay_change_card)
                changeCta.background =
                    ResourcesCompat.getDrawable(resources, Drawables.secondary_button_grey, null)
                changeCta.setTextColor(
                    ResourcesCompat.getColorStateList(
                        resources,
                        Colors.sb_grey_text_color_selector,
                        null,
                    ),
                )
            } else if (hoopla && changeCta is ImageView) {
                changeCta.setImageDrawable(resources.getDrawable(PatternDrawables.ic_edit_hoopla))
                // The 4dp inset is removed again by the add-card branch, so switching between
                // states does not leave stale padding.
                val padding = Dimensions.dpToPx(4.0f)
                changeCta.setPadding(padding, padding, padding, padding)
            }
        } else {
            titleLabel?.text = resources.getString(Strings.rtb_pay_add_payment_method)
            messageLabel?.text =
                resources.getString(Strings.rtb_pay_credit_debit_card)
            cardIcon?.setImageResource(IconDrawables.ic_creditcard)
            if (!hoopla && changeCta is TextView) {
                changeCta.text = resources.getString(Strings.rtb_pay_add_card)
                changeCta.background =
                    ResourcesCompat.getDrawable(resources, Drawables.large_secondary_button, null)
                changeCta.setTextColor(
                    ResourcesCompat.getColorStateList(
                        resources,
                        Colors.sb_text_color_selector,
                        null,
                    ),
                )
            } else if (hoopla && changeCta is ImageView) {
                changeCta.setImageResource(Drawables.ic_add_button)
                // This clears the padding set by the card branch.
                changeCta.setPadding(0, 0, 0, 0)
            }
        }
    }

    /** Shows the card (or the add-card prompt when null), as the booking preview sets it. */
    fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        // The card is stored before re-rendering, because updateCardViews reads the field.
        cardDetails = paymentMethod
        updateCardViews()
    }

    fun setHoopla(hoopla: Boolean) {
        // Only the flag is updated here. No re-inflation or re-render happens until
        // updateCardViews is called.
        this.hoopla = hoopla
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // A ViewGroup does not pass its enabled state to its children, so the change control is
        // toggled explicitly.
        changeCta?.isEnabled = enabled
    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is taken from the theme.
         */
        const val DEFAULT_STYLE = 0
    }
}
