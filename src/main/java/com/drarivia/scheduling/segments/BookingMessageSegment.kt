/*
 * Shows a label and a message in a vertical LinearLayout inflated from
 * segment_rtb_booking_message. Its two TextViews are looked up once at construction and kept in a
 * binding that setMessage writes to.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import databinding.CareForDetailLineItemBinding
import extensions.getString
import scheduling.R

class BookingMessageSegment @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {
    private val binding: CareForDetailLineItemBinding
    init {
        LayoutInflater.from(context).inflate(R.layout.segment_rtb_booking_message, this)
        // This has to come after the inflate call, because the lookup searches this view's
        // children. It throws a NullPointerException naming the missing ID if either TextView is
        // absent.
        binding = bindViews()
        orientation = VERTICAL
    }

    private fun bindViews(): CareForDetailLineItemBinding {
        return CareForDetailLineItemBinding(
            this,
            ViewBindings.findChildViewById<TextView>(this, R.id.rtbBookingMessageLabel)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.rtbBookingMessageLabel)
                ),
            ViewBindings.findChildViewById<TextView>(this, R.id.rtbBookingMessageTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.rtbBookingMessageTitle)
                )
        )
    }

    fun setMessage(label: String, message: String) {
        binding.label.text = label
        // An empty message falls back to the additional_details string, but the label is set as
        // given even when it is empty.
        binding.title.text = message.ifEmpty { getString(R.string.additional_details, this) }
    }
}
