/*
 * The time step of the booking flow. It reads a minimum booking length from the provider's
 * one-time job interests. It then fills two wheels with times spanning the selected slot, for
 * start and end. The wheel callbacks and updateNextEnabled share the startTime, endTime and
 * minHoursPerBooking fields, and Next is enabled only when the picked span meets the minimum.
 * Tapping Next replaces this screen with the location step.
 */
package com.drarivia.scheduling.ui.bookings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import bookingevents.BookingScreenEvents
import bookingflow.BookingViewModel
import com.bumptech.glide.c_2
import com.drarivia.scheduling.R
import com.drarivia.scheduling.databinding.FragmentBookingTimeSelectionBinding
import com.drarivia.sdk.models.FormatType
import java.util.ArrayList
import timeslots.WorkingMode
import u90.DateFormatter

/**
 * Two wheels choose start and end times within the selected slot; Next needs at least the booking
 * minimum (one hour by default) between them.
 */
class BookingTimeSelectionFragment : Fragment() {

    private var binding: FragmentBookingTimeSelectionBinding? = null

    private val viewModel by activityViewModels<BookingViewModel>()

    /**
     * Labels of the current wheel picks, compared by DateFormatter.hoursBetween. They stay null if
     * no slot is selected.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    private var minHoursPerBooking = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().setTitle(R.string.select_time)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        val view = inflater.inflate(R.layout.fragment_booking_time_selection, container, false)
        binding = FragmentBookingTimeSelectionBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held. Any binding!! access after this
        // point would throw.
        binding = null;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BookingScreenEvents.onTimeSelectionViewCreated()
        // Minimum hours per booking, default 1 hour
        var minPerBooking = 1
        // Each ONE_TIME interest with a min value overrides the default, so when there are
        // several, the last positive one wins. Zero and negative values are ignored, and a
        // non-numeric min throws NumberFormatException.
        viewModel.provider?.jobInterests?.filter { pickUpDateInterest ->
                "ONE_TIME" == pickUpDateInterest.interestType
            }?.forEach { pickUpDateInterest ->
                if (pickUpDateInterest.interestDetails != null) {
                    if (pickUpDateInterest.interestDetails!!.getMin() != null) {
                        val tmpMinPerBooking = Integer.parseInt(pickUpDateInterest.interestDetails!!.getMin())
                        if (tmpMinPerBooking > 0) {
                            minPerBooking = tmpMinPerBooking
                        }
                    }
                }
            }
        // Capped at 8 hours, so a provider minimum of 12 becomes 8.
        if (minPerBooking > 8) {
            minPerBooking = 8
        }
        minHoursPerBooking = minPerBooking
        binding!!.message.text = getString(
                R.string.min_hour_per_booking,
                minPerBooking.toString()
        )
        // With no selected slot, the wheels stay empty and both time fields stay null.
        viewModel.selectedSlot?.also {
            val startTime = c_2.fromEpochMillis(it.start)
            val endTime = c_2.fromEpochMillis(it.end)
            val timeList: ArrayList<String>
            // An end that is not after the start is treated as overnight and moved to the next
            // day. For example, 10 PM to 2 AM becomes 10 PM to 2 AM the following day, and equal
            // times give a full day.
            if (startTime.isBefore(endTime)) {
                timeList = WorkingMode.buildTimeList(startTime, endTime, FormatType.H_MM_A)
            } else {
                timeList = WorkingMode.buildTimeList(startTime, endTime.plusDays(1), FormatType.H_MM_A)
            }

            binding!!.wheelView1.setOffset(2)
            binding!!.wheelView1.setItems(timeList)
            // The wheels default to the widest span, first item as start and last as end. The
            // fields are set to match, so updateNextEnabled is correct before any scrolling.
            binding!!.wheelView1.setSeletion(0)
            this.startTime = timeList.first()
            binding!!.wheelView1.setDrawableColor("#ff00BDA3");
            binding!!.wheelView1.setOnWheelViewListener { selectedIndex, item ->
                this.startTime = item
                updateNextEnabled()
            }

            binding!!.wheelView2.setOffset(2)
            binding!!.wheelView2.setItems(timeList)
            binding!!.wheelView2.setSeletion(timeList.lastIndex)
            this.endTime = timeList.last()
            binding!!.wheelView2.setDrawableColor("#ff00BDA3");
            binding!!.wheelView2.setOnWheelViewListener { selectedIndex, item ->
                this.endTime = item
                updateNextEnabled()
            }
            // Run once here, so Next reflects the default full-slot range right away.
            updateNextEnabled()
        }

        // The minimum is handed over; Next is enabled only when the chosen range meets it.
        binding!!.nextCta.setOnClickListener { onClickNext(minPerBooking) }
    }

    private fun onClickNext(minPerBooking: Int) {
        CareOnNavigationInterface.onChangeFragment(
            BookingLocationSelectionFragment::class.java.name,
            containerId = R.id.rightPane,
            StartDestination.popCurrent
        )
    }

    fun updateNextEnabled() {
        // Uses the absolute duration, so the order of the two picks does not matter; zero or under
        // the booking minimum keeps Next disabled.
        val duration: Double = DateFormatter.hoursBetween(startTime, endTime)
        // With a minimum of 2, picking 9:00 and 10:30 gives 1.5 hours and keeps Next off, while
        // 9:00 and 11:00 gives 2 and turns it on.
        binding!!.nextCta.setEnabled(
            !((duration == 0f.toDouble()))
                && Math.abs(duration) >= minHoursPerBooking
        )
    }
}
