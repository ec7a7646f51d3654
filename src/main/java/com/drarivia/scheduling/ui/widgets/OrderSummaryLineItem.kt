/*
 * Row view that inflates an icon, a label and a value into itself, finds those three children once
 * in the constructor and keeps them in a binding. Its public properties are plain fields with no
 * setters, so nothing on screen changes until updateViews copies them onto the children. Callers
 * set the text, styles and icon options first, then call updateViews. Only in the layout editor
 * does the constructor fill sample text and render it itself.
 */
package com.drarivia.scheduling.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ProviderJobHoursBinding
import com.drarivia.patternlib.CustomTextView
import g.ViewClickListener
import listeners.InfoClickListener
import scheduling.R
import com.drarivia.patternlib.R as PatternLibR

class OrderSummaryLineItem constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val binding: ProviderJobHoursBinding

    var label: String? = null
    var value: String? = null

    @StyleRes
    var textAppearance: Int = PatternLibR.style.pl_body_1_bold

    @StyleRes
    var valueTextAppearance: Int? = null

    @DrawableRes
    var iconResource: Int? = null

    @DrawableRes
    var valueDrawable: Int? = null

    var showIcon: Boolean = false

    var iconClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.merge_order_summary_line_item, this)

        // Turns a child missing from the inflated layout into an immediate failure that names its
        // resource, instead of letting a null reach the binding.
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val iconView: AppCompatImageView = findViewById<AppCompatImageView>(R.id.infoIcon) ?: throw missingView(R.id.infoIcon)
        val labelView: CustomTextView = findViewById<CustomTextView>(R.id.nameLabel) ?: throw missingView(R.id.nameLabel)
        val valueView: CustomTextView = findViewById<CustomTextView>(R.id.valueLabel) ?: throw missingView(R.id.valueLabel)

        this.binding = ProviderJobHoursBinding(
            this,
            iconView,
            labelView,
            valueView,
            23,
        )

        iconView.setOnClickListener(ViewClickListener(this, 16))


        if (isInEditMode) {
            label = "Lorem Ipsum loren"
            value = "$12"
            updateViews()
        }
    }

    /** Sets what a tap on the row's info icon does. */
    fun setIconClickListener(listener: InfoClickListener) {
        iconClickListener = listener
    }

    fun updateViews() {
        (binding.label as CustomTextView).text = label
        (binding.value as CustomTextView).text = value

        (binding.label as CustomTextView).setTextAppearance(textAppearance)
        // A null valueTextAppearance gives the value the label's style: with only the default set,
        // both texts use pl_body_1_bold.
        valueTextAppearance
            ?.let { (binding.value as CustomTextView).setTextAppearance(it) }
            ?: (binding.value as CustomTextView).setTextAppearance(textAppearance)

        (binding.icon as AppCompatImageView).visibility = if (showIcon) VISIBLE else GONE

        // Null here means keep what the view already shows, so setting iconResource or
        // valueDrawable back to null does not remove an earlier image or drawable.
        iconResource?.let((binding.icon as AppCompatImageView)::setImageResource)
        valueDrawable?.let { (binding.value as CustomTextView).setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
    }
}
