/*
 * Holds the time step's views, found once at inflation: the day label, the minimum-hours message,
 * the slot selector and Next. This saves the fragment from repeating the lookups.
 */
package com.drarivia.scheduling.bookingCreate.hoopla.slots.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorView
import com.drarivia.scheduling.R

/** The Hoopla booking's time step (layout fragment_hoopla_booking_time_selection): the day, the minimum-hours message, the slot selector and Next. */
class FragmentHooplaBookingTimeSelectionBinding(
    private val rootView: View,
    @JvmField val dateLabel: TextView,
    @JvmField val message: TextView,
    @JvmField val hooplaSlotSelector: TimeSlotSelectorView,
    @JvmField val nextCta: TextView
) : ViewBinding {
    /**
     * Whatever view `inflate` returned, passed in unchanged.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHooplaBookingTimeSelectionBinding {
            // With a parent and `attachToParent` set, the returned view is the parent itself, so
            // the four lookups search inside the parent.
            val root = inflater.inflate(R.layout.fragment_hoopla_booking_time_selection, parent, attachToParent)
            // Every id must exist with the declared view type. A null result breaks the non-null
            // parameters, and another view type breaks the cast.
            return FragmentHooplaBookingTimeSelectionBinding(
                root,
                root.findViewById(R.id.dateLabel),
                root.findViewById(R.id.message),
                root.findViewById(R.id.hooplaSlotSelector),
                root.findViewById(R.id.nextCta)
            )
        }
    }
}
