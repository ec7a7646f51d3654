/*
 * Shows a month calendar for a booking flow, marks the days that have events in the shared view
 * model as available, and lists the selected day's time slots beneath it. This fragment and the
 * time-selection screen share one activity-scoped view model. Tapping an available day stores
 * selectedDateTime and rebuilds the slot list from getTimeSlotsFor. Tapping a slot's book button
 * stores that slot and its times, then navigates on. When the view is created, any earlier
 * selection is restored and the calendar scrolls to it, or to today.
 */
package com.drarivia.scheduling.bookingCreate.hoopla.slots

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import analytics.HooplaAnalytics
import booking.HooplaBookingViewModel
import calendar.CalendarDayStatus
import com.bumptech.glide.c_2
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.patternlib.hoopla.calendar.CalendarAdapter
import com.drarivia.scheduling.bookingCreate.hoopla.slots.databinding.FragmentHooplaBookingDateSelectionBinding
import com.drarivia.sdk.careui.common.HooplaTitleHost
import dimens.SpacingValues
import u90.DateFormatter
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.ArrayList

class HooplaBookingDateSelectionFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads hold only while the view
     * exists.
     */
    var binding: FragmentHooplaBookingDateSelectionBinding? = null
    /**
     * Scoped to the activity, so the time-selection fragment reached from here sees the same
     * events, selection and provider profile.
     */
    val viewModel: HooplaBookingViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHooplaBookingDateSelectionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        HooplaAnalytics.trackDateSelectionViewed()
        requireActivity().let { activity ->
            if (activity is HooplaTitleHost) {
                activity.setHooplaTitle(R.string.select_date_hoopla)
            }
        }

        val adapter = binding!!.availabilityCalendar.calendarView.adapter as CalendarAdapter

        // Event timestamps become calendar days in the device time zone, so an event near midnight
        // lands on the local day.
        val ownerDates = viewModel.events.map({ Instant.ofEpochMilli(it.date.time).atZone(ZoneId.systemDefault()).toLocalDate() })
        // Every day of every group is checked against all event days. A matched BOOKED day becomes
        // AVAILABLE_AND_BOOKED, and any other matched day becomes AVAILABLE. Unmatched days keep
        // their status.
        adapter.groups.map { group -> group.days.flatten() }.flatten().forEach { date ->
            for (ownerDate in ownerDates) {
                if (date.date.dayOfMonth == ownerDate.dayOfMonth && date.date.monthValue == ownerDate.monthValue && date.date.year == ownerDate.year) {
                    if (date.status == CalendarDayStatus.BOOKED) {
                        date.status = CalendarDayStatus.AVAILABLE_AND_BOOKED
                    } else {
                        date.status = CalendarDayStatus.AVAILABLE
                    }
                    // One match is enough, so several events on the same day change its status
                    // only once.
                    break
                }
            }
        }
        // Statuses were changed in place on the adapter's own day objects, so the whole calendar
        // is redrawn to show them.
        adapter.notifyDataSetChanged()

        binding!!.availabilityCalendar.calendarView.setOnDateSelectedListener { fromUser, day ->
            if (fromUser && day.status == CalendarDayStatus.AVAILABLE) {
                // The tapped day is paired with the current clock time to form the LocalDateTime
                // passed to getTimeSlotsFor.
                viewModel.selectedDateTime = day.date.atTime(LocalTime.now())
                renderTimeSlots(viewModel.getTimeSlotsFor(viewModel.selectedDateTime!!))
            }
        }

        viewModel.selectedDateTime?.let {
            c_2.formatCalendarDay(it)
        }

        // Restores the slot list for a day picked earlier, since the view is rebuilt when
        // returning to this screen.
        viewModel.selectedDateTime?.let {
            renderTimeSlots(viewModel.getTimeSlotsFor(it))
        }
        val dateToSelect = if (viewModel.selectedDateTime?.toLocalDate() != null) {
            viewModel.selectedDateTime!!.toLocalDate()
        } else {
            LocalDate.now()
        }
        adapter.selectDate(dateToSelect)
        // The scroll waits 150 ms and reads binding with ?. because the view may be destroyed
        // before the callback runs.
        binding!!.availabilityCalendar.postDelayed({
            binding?.availabilityCalendar?.calendarView?.scrollToDate(dateToSelect)
        }, 150)

        val lastUpdatedString = viewModel.lastUpdated
        if (TextUtils.isEmpty(lastUpdatedString)) {
            binding!!.lastUpdated.visibility = View.GONE
        } else {
            binding!!.lastUpdated.text = getString(R.string.last_updated, lastUpdatedString)
            binding!!.lastUpdated.visibility = View.VISIBLE
        }

        // Passes the first space-separated word of the provider's name. With no profile or name,
        // an empty string is passed.
        binding!!.nextStepMessage.text = getString(
            R.string.next_step_booking,
            viewModel.providerProfile?.name?.split(" ")?.get(0) ?: ""
        )
    }

    /**
     * Clears and rebuilds one row per slot. An empty list leaves the container empty and hides
     * both the heading and the next-step message.
     */
    fun renderTimeSlots(timeSlots: ArrayList<CalendarEvent>) {
        val timeSlotContainer = binding!!.slotContainer
        timeSlotContainer.removeAllViews()

        if (timeSlots.isEmpty()) {
            binding!!.availableOnTv.visibility = View.GONE
            binding!!.nextStepMessage.visibility = View.GONE
        } else {
            binding!!.availableOnTv.visibility = View.VISIBLE
            binding!!.nextStepMessage.visibility = View.VISIBLE
            var isFirst = true
            for (timeSlot in timeSlots) {
                val slotDateView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.hoopla_booking_time_slot, null, false)
                val startDate = DateFormatter.formatDate(timeSlot.date, "MMM d")
                val startTimeString = c_2.formatTimeOfDay(c_2.fromEpochMillis(timeSlot.startMillis)).uppercase()
                val endTimeString = c_2.formatTimeOfDay(c_2.fromEpochMillis(timeSlot.endMillis)).uppercase()

                // A slot that ends before it starts runs past midnight, so its end is shown with the next day's date
                val endDateString = if (timeSlot.endMillis < timeSlot.startMillis) {
                    val endDateTime = c_2.fromEpochMillis(timeSlot.endMillis).plusDays(1)
                    c_2.formatMonthDay(endDateTime)
                } else {
                    null
                }

                // Same-day slots read as the date, two tabs, then start-end. Overnight slots put
                // the next day's date before the end time, with spaces around the dash.
                slotDateView.findViewById<TextView>(R.id.time_label).text = if (endDateString == null) {
                    "$startDate\t\t$startTimeString-$endTimeString"
                } else {
                    "$startDate\t\t$startTimeString - $endDateString\t\t$endTimeString"
                }
                timeSlotContainer.addView(slotDateView)
                // Stores the slot and its local start and end times in the shared view model, and
                // the time screen uses them as its starting range.
                slotDateView.findViewById<TextView>(R.id.book_cta).setOnClickListener {
                    viewModel.eventSelection = timeSlot
                    viewModel.startTime = Instant.ofEpochMilli(timeSlot.startMillis).atZone(ZoneId.systemDefault())
                        .toLocalTime()
                    viewModel.endTime = Instant.ofEpochMilli(timeSlot.endMillis).atZone(ZoneId.systemDefault())
                        .toLocalTime()
                    findNavController().navigate(HooplaBookingDateSelectionFragmentDirections.actionHooplaBookingDateSelectionFragmentToHooplaBookingTimeSelectionFragment())
                }
                // Every slot after the first gets a top margin
                if (isFirst) {
                    isFirst = false
                } else {
                    (slotDateView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = SpacingValues.slotSpacing
                }
            }
        }
    }
}
