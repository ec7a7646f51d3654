/*
 * Defines a booking line-item view that inflates booking_line_item into itself and keeps its child
 * views in a binding built by hand. Its public properties only describe the item; nothing on
 * screen changes until render() copies them onto the children. Callers therefore set the
 * properties first and then call render. In the layout editor the view renders itself once with an
 * empty label and value.
 */
package com.drarivia.scheduling.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.StyleResources as StyleRes
import com.drarivia.scheduling.ActivityIbAdjustAvailabilityBinding
import scheduling.R

class BookingLineItem(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {

    /**
     * Built once in init from views found right after inflation. Each lookup throws with the
     * resource name if the layout lacks that id.
     */
    private val binding: ActivityIbAdjustAvailabilityBinding

    /**
     * When null, render does not touch the header at all, so the label is not written either.
     */
    var headerTextAppearance: Int? = null
    var infoIconResource: Int? = null
    var iconResource: Int? = null
    var textAppearance: Int = StyleRes.pl_body_1_bold
    /**
     * Honoured only when value is non-empty, because the info-icon visibility is set inside that
     * branch.
     */
    var showIcon: Boolean = false
    var label: String = ""
    var value: String = ""

    init {
        // Inflating with this as the parent attaches the layout's views as children of this
        // ConstraintLayout, which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.booking_line_item, this)
        val lineItemLayout = findViewById<ConstraintLayout>(R.id.booking_line_item_layout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.booking_line_item_layout))
        val infoIconImageView = findViewById<AppCompatImageView>(R.id.infoIcon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.infoIcon))
        val lineItemDescTv = findViewById<TextView>(R.id.lineItemDescription)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.lineItemDescription))
        val lineItemHeaderTv = findViewById<TextView>(R.id.lineItemHeader)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.lineItemHeader))
        val lineItemIconTv = findViewById<AppCompatImageView>(R.id.lineItemIcon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.lineItemIcon))
        binding = ActivityIbAdjustAvailabilityBinding(
            root = this,
            bookingLineItemLayout = lineItemLayout,
            infoIcon = infoIconImageView,
            lineItemDescription = lineItemDescTv,
            lineItemHeader = lineItemHeaderTv,
            lineItemIcon = lineItemIconTv
        )
        // Only in the layout editor does the constructor render. At runtime the caller must call
        // render.
        if (isInEditMode) {
            label = "";
            value = "";
            render();
        }
    }

    fun render() {
        // An empty value skips the whole block. The description and the info icon then keep
        // whatever visibility the layout or an earlier render gave them.
        val textValue = if (value.isNotEmpty()) value else null
        textValue?.also {
            binding.lineItemDescription.visibility = View.VISIBLE;
            binding.lineItemDescription.text = it;
            binding.lineItemDescription.setTextAppearance(textAppearance);

            binding.infoIcon.visibility = if (showIcon) View.VISIBLE else View.GONE;

        }
        // The label is written only together with a header appearance. Setting label alone shows
        // nothing.
        headerTextAppearance?.let {
            binding.lineItemHeader.setTextAppearance(it);
            binding.lineItemHeader.text = label;
        }
        infoIconResource?.let {
            binding.infoIcon.setImageResource(it);
        }
        // A non-null iconResource makes the icon visible. render never hides it again.
        iconResource?.let {
            binding.lineItemIcon.visibility = View.VISIBLE;
            binding.lineItemIcon.setImageResource(it);
        }
    }
}
