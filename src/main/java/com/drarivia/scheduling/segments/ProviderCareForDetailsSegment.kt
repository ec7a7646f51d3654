/*
 * Shows who a booking's care is for: a header line item with the care-for name and an icon,
 * followed by a details list for children or pets. setCareForChunk reads both from the booking's
 * lead service details. Each step tolerates a missing lead or missing details.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.drarivia.scheduling.ui.widgets.BookingLineItem
import com.drarivia.scheduling.ui.widgets.CareForDetailsChunk
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.Drawables as HooplaDrawableIds
import model.BookingModel
import scheduling.R

class ProviderCareForDetailsSegment(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        orientation = LinearLayout.VERTICAL
        // Passing true attaches the inflated layout to this LinearLayout.
        LayoutInflater.from(this.context)
            .inflate(R.layout.segment_care_for_details, this, true)
    }

    fun setCareForChunk(booking: BookingModel) {

        val careForLabel: BookingLineItem = findViewById(R.id.careForLabel)
        careForLabel.isVisible = true
        careForLabel.label = "Care for ${booking.careForName}"
        careForLabel.showIcon = true
        careForLabel.headerTextAppearance = BucThemes.hoopla_headline_5

        val childCareServiceDetails = booking.lead?.serviceDetails?.childCareServiceDetails
        // The pet icon is used whenever the children list is null or empty, including when the
        // lead or its details are missing. The child icon appears only when at least one child
        // exists.
        careForLabel.iconResource = if (childCareServiceDetails?.children.isNullOrEmpty()) {
            HooplaDrawableIds.ic_hoopla_pet_care
        } else {
            HooplaDrawableIds.ic_hoopla_childcare_small
        }
        careForLabel.render()

        val detailsChunk = findViewById<CareForDetailsChunk>(R.id.careForDetailsListLayout)

        // Child and pet details both go to the same CareForDetailsChunk. When both are present,
        // children are set first and pets second. Each block makes the segment and the list
        // visible only for a non-empty list.
        booking.lead?.serviceDetails?.childCareServiceDetails?.let { childCareServiceDetails ->
            if (!childCareServiceDetails.children.isNullOrEmpty()) {
                // Inside let the receiver is unchanged, so this isVisible is the segment's own.
                isVisible = true
                findViewById<CareForDetailsChunk>(R.id.careForDetailsListLayout).isVisible = true
                detailsChunk.setChildDetailsChunk(childCareServiceDetails.children)
            }
        }

        booking.lead?.serviceDetails?.petCareServiceDetails?.let { petCareServiceDetails ->
            if (!petCareServiceDetails.pets.isNullOrEmpty()) {
                isVisible = true
                findViewById<CareForDetailsChunk>(R.id.careForDetailsListLayout).isVisible = true
                detailsChunk.setPetDetailsChunkForBooking(petCareServiceDetails.pets)
            }
        }

    }
}
