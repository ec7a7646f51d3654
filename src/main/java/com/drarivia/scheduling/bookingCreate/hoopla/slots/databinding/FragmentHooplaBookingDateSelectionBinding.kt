/*
 * Holds the date step's views, looked up by id once when the layout is inflated, so the fragment
 * can use them as fields. The calendar, the "last updated" and "available on" labels, the slot
 * container and the next-step message are all fixed at construction.
 */
package com.drarivia.scheduling.bookingCreate.hoopla.slots.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.hoopla.calendar.HorizontalCalendarView
import com.drarivia.scheduling.R

/** The Hoopla booking's date step (layout fragment_hoopla_booking_date_selection): the calendar, the day's slots and their labels. */
class FragmentHooplaBookingDateSelectionBinding(
    private val rootView: View,
    @JvmField val availabilityCalendar: HorizontalCalendarView,
    @JvmField val lastUpdated: TextView,
    @JvmField val availableOnTv: TextView,
    @JvmField val slotContainer: LinearLayout,
    @JvmField val nextStepMessage: TextView
) : ViewBinding {
    /**
     * The view that was passed in at construction, which is the one `inflate` returned.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHooplaBookingDateSelectionBinding {
            // When `attachToParent` is true and a parent is given, `inflate` returns the parent
            // rather than the layout's own root, so the lookups below then search the parent.
            val root = inflater.inflate(R.layout.fragment_hoopla_booking_date_selection, parent, attachToParent)
            // A missing id makes `findViewById` return null, and a non-null constructor parameter
            // rejects it; a view of another type fails the cast. So the layout must contain all
            // five ids with these types.
            return FragmentHooplaBookingDateSelectionBinding(
                root,
                root.findViewById(R.id.availabilityCalendar),
                root.findViewById(R.id.lastUpdated),
                root.findViewById(R.id.availableOnTv),
                root.findViewById(R.id.slotContainer),
                root.findViewById(R.id.nextStepMessage)
            )
        }
    }
}
