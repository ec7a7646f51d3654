/*
 * Binds the date step's layout to typed fields. inflate inflates fragment_booking_date_selection
 * and finds the calendar, the two labels, the slot container and the next-step message by id. It
 * hands them to the constructor with the root, which getRoot then returns.
 */
package com.drarivia.scheduling.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.CareCalendarView
import com.drarivia.scheduling.R

/** The classic booking's date step (layout fragment_booking_date_selection): the calendar, the day's slots and their labels. */
class FragmentBookingDateSelectionBinding(
    private val rootView: View,
    @JvmField val calendar: CareCalendarView,
    @JvmField val lastUpdated: TextView,
    @JvmField val availableOnTv: TextView,
    @JvmField val slotContainer: LinearLayout,
    @JvmField val nextStepMessage: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBookingDateSelectionBinding {
            // With attachToParent true, LayoutInflater returns the parent rather than the new
            // layout, so the lookups below search the parent's whole tree and getRoot returns the
            // parent.
            val root = inflater.inflate(R.layout.fragment_booking_date_selection, parent, attachToParent)
            return FragmentBookingDateSelectionBinding(
                root,
                root.findViewById(R.id.calendar),
                root.findViewById(R.id.lastUpdated),
                root.findViewById(R.id.availableOnTv),
                root.findViewById(R.id.slotContainer),
                root.findViewById(R.id.nextStepMessage)
            )
        }
    }
}
