/*
 * Shows the terms text for a booking request or for a regular booking, with underlined
 * brand-colored links whose click opens the terms of use.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet

import com.drarivia.patternlib.LinkEnabledTextView

import extensions.getString as resourceString

import hoopla.R as HooplaR

import scheduling.R

class BookingPreviewTOULabel(context: Context, attrs: AttributeSet) : LinkEnabledTextView(context, attrs) {

    fun setTermsLabel(isBookingRequest: Boolean) {
        val textOfUse = if (isBookingRequest) {
            resourceString(R.string.term_of_booking_request, this)
        } else {
            resourceString(R.string.lead_seeker_tou, this)
        }

        setUnderlineFlag(true)
        setLineSpacing(0f, 1.2f)
        linkColor = resources.getColor(HooplaR.color.brand_blue_700)
        append(
            textOfUse,
            listOf(resourceString(R.string.term_of_booking_request_link_tou, this))
        )
        onTextLinkClickListener = { openTermsOfUse(context) }
        // Without LinkMovementMethod the TextView would not forward taps to the clickable link
        // spans.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
