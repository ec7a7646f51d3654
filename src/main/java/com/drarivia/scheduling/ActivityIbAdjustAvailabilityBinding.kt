package com.drarivia.scheduling

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the booking line item (booking_line_item): header, description, the leading icon and the info
 * icon. The line item inflates the layout into itself and passes its own views in.
 */
class ActivityIbAdjustAvailabilityBinding(
    private val root: View,
    @JvmField val bookingLineItemLayout: ConstraintLayout,
    @JvmField val infoIcon: AppCompatImageView,
    @JvmField val lineItemDescription: TextView,
    @JvmField val lineItemHeader: TextView,
    @JvmField val lineItemIcon: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): View = root
}
