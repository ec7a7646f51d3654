/*
 * The calendar step of the booking flow. It marks event days from the activity-scoped
 * BookingViewModel and lists the selected day's slots, each with a select action. Tapping select
 * stores the slot and date in the view model, then swaps to the time step. Day changes go through
 * DateSelectionDayChangeListener, which holds this fragment. renderSlots is public so the list can
 * be redrawn for another day, but it reads the binding with !!, so it must only run while the view
 * exists.
 */
package com.drarivia.scheduling.ui.bookings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import bookingevents.BookingScreenEvents
import bookingflow.BookingViewModel
import bookingflow.DateSelectionDayChangeListener
import com.bumptech.glide.c_2
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.StyleResources as StyleRes
import com.drarivia.scheduling.R
import com.drarivia.scheduling.databinding.FragmentBookingDateSelectionBinding
import java.util.ArrayList
import u90.DateFormatter

class BookingDateSelectionFragment : Fragment() {

    /**
     * Scoped to the activity, so the events, selected date and chosen slot are shared with the
     * other booking steps.
     */
    val viewModel by activityViewModels<BookingViewModel>()

    private var binding : FragmentBookingDateSelectionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().setTitle(R.string.select_date)
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingDateSelectionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BookingScreenEvents.onDateSelectionViewCreated()
        binding!!.calendar.setEventList(viewModel.events)
        binding!!.calendar.setActivateOnlyEventDays(true)
        val selection = viewModel.selectedDate
        var dateStr: String? = if(selection != null) c_2.formatCalendarDay(selection) else null
        // With no selected date, an empty string is passed and no slot list is rendered.
        binding!!.calendar.selectDate(dateStr ?: "")
        viewModel.selectedDate?.also { selection ->
            val slot = viewModel.getTimeSlotsFor(selection)
            renderSlots(slot)
        }
        binding!!.calendar.setOnDayChangeListner(DateSelectionDayChangeListener(this))

        val updatedAt = viewModel.lastUpdated
        // TextUtils.isEmpty treats both null and "" as empty, so the row is hidden in either case.
        if (TextUtils.isEmpty(updatedAt)) {
            binding!!.lastUpdated.visibility = View.GONE
        } else {
            binding!!.lastUpdated.text = getString(R.string.last_updated, updatedAt)
            binding!!.lastUpdated.visibility = View.VISIBLE
        }
        // Only the first space-separated word of the provider's name is used, so "Ana Lopez" gives
        // "Ana". With no provider or no name, an empty string is used.
        binding!!.nextStepMessage.text = getString(R.string.next_step_booking, viewModel.provider?.name?.split(" ")?.get(0) ?: "")
    }

    fun renderSlots(slots: ArrayList<CalendarEvent>) {
        // Old rows are removed first, so redrawing for another day does not stack two lists.
        binding!!.slotContainer.removeAllViews()
        // An empty list hides the heading and the next-step message and leaves the container
        // empty.
        if (slots.isEmpty()) {
            binding!!.availableOnTv.visibility = View.GONE
            binding!!.nextStepMessage.visibility = View.GONE
        } else {
            binding!!.availableOnTv.visibility = View.VISIBLE
            binding!!.nextStepMessage.visibility = View.VISIBLE
            slots.forEach { slot ->
                val layoutInflater = LayoutInflater.from(requireContext())
                val view: View = layoutInflater.inflate(R.layout.booking_slot_navigation_item, null, false)
                val item = view as NavigationItem
                item.setRightText(R.style.select_cta, getString(R.string.select))
                val date = DateFormatter.formatDate(slot.date, "MMM d")
                val startTime = c_2.fromEpochMillis(slot.start)
                val fromTimeStr = c_2.formatTimeOfDay(startTime)
                val endTime = c_2.fromEpochMillis(slot.end)
                val toTimeStr = c_2.formatTimeOfDay(endTime)
                var tmp: String? = null

                // An end before the start means the slot runs into the next day.
                if (slot.end < slot.start) {
                    // tmp holds the next day's month-day label only for overnight slots, and its
                    // null check chooses between the two text formats below.
                    tmp = endTime.plusDays(1).let { c_2.formatMonthDay(it) }
                }
                // Same-day slots read "date, start-end". Overnight slots also name the end day, as
                // "date, start - end day, end".
                if (tmp == null) {
                    tmp = "$date, $fromTimeStr-$toTimeStr"
                    item.setLeftText(StyleRes.NavigationItemText_TwoLine_Dark, tmp)
                } else {
                    tmp = "$date, $fromTimeStr - $tmp, $toTimeStr"
                    item.setLeftText(StyleRes.NavigationItemText_TwoLine_Dark, tmp)
                }
                binding!!.slotContainer.addView(item)
                // The select text is pinned to the row's top and bottom with a 0.5 bias, so it
                // stays vertically centred in the two-line row.
                val lp = item.rightView.layoutParams as ConstraintLayout.LayoutParams
                lp.topToTop=R.id.bookingSlotNavItem
                lp.bottomToBottom=R.id.bookingSlotNavItem
                lp.verticalBias=0.5f
                item.rightView.layoutParams = lp
                // Only the right-hand select text reacts to taps, not the whole row.
                item.rightView.setOnClickListener { onClickSlot(slot) }
            }
        }
    }

    private fun onClickSlot(slot: CalendarEvent) {
        // The slot and date are stored before navigating because the time screen reads
        // selectedSlot when its view is created.
        viewModel?.selectedSlot = slot
        viewModel?.selectedDate = slot.date.toLocalDateTime()
        CareOnNavigationInterface.onChangeFragment(
            BookingTimeSelectionFragment::class.java.name,
            containerId = R.id.rightPane,
            StartDestination.popCurrent
        )
    }
}
