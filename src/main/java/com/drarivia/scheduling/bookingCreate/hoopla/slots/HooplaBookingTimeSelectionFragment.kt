/*
 * Lets the user narrow a chosen slot to a start and end time, and checks that span against the
 * provider's minimum booking length before going on to payment. The slot comes from eventSelection
 * in the activity-scoped view model, which the date screen sets. Its times seed a single-slot
 * selector, and each change is written back to the view model's startTime and endTime. The next
 * button compares the picked span with the minimum and shows an error popup when it is too short.
 */
package com.drarivia.scheduling.bookingCreate.hoopla.slots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import analytics.HooplaAnalytics
import booking.HooplaBookingViewModel
import com.drarivia.scheduling.bookingCreate.hoopla.slots.databinding.FragmentHooplaBookingTimeSelectionBinding
import com.drarivia.sdk.careui.common.HooplaTitleHost
import com.drarivia.common.ui.ErrorPopupDialog
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import base.R as BaseR
import uikit.R as UiKitR

class HooplaBookingTimeSelectionFragment : Fragment() {

    val viewModel: HooplaBookingViewModel by activityViewModels()
    var binding: FragmentHooplaBookingTimeSelectionBinding? = null
    /**
     * Local copies of the slot's bounds in the device time zone, used for the message text and the
     * selector's starting range.
     */
    var startTime: LocalTime? = null
    var endTime: LocalTime? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHooplaBookingTimeSelectionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        binding!!.apply {
            super.onViewCreated(view, savedInstanceState)
            HooplaAnalytics.trackTimeSelectionViewed()
            requireActivity().let { activity ->
                if (activity is HooplaTitleHost) {
                    activity.setHooplaTitle(R.string.select_time_hoopla)
                }
            }

            hooplaSlotSelector.setSingleSlotMode(true)
            // Stays at one hour when no ONE_TIME interest has a positive minimum.
            var hourLimit = 1

            // Each positive min overwrites hourLimit, so the last matching interest wins rather
            // than the largest.
            viewModel.providerProfile?.jobInterests?.filter { it.interestType == "ONE_TIME" }
                ?.forEach { it.interestDetails?.min?.toInt()?.let { min -> if (min > 0) hourLimit = min } }
            // The minimum booking length is capped at 8 hours
            if (hourLimit > 8) hourLimit = 8

            viewModel.eventSelection?.let { event ->
                startTime = Instant.ofEpochMilli(event.startMillis).atZone(ZoneId.systemDefault())
                    .toLocalTime()
                endTime = Instant.ofEpochMilli(event.endMillis).atZone(ZoneId.systemDefault())
                    .toLocalTime()
                dateLabel.text = dateFormat.format(event.date)
                message.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.hoopla_min_hour_per_booking,
                        viewModel.providerProfile?.name,
                        "${startTime!!.format(timeFormatter).uppercase(Locale.getDefault())}-${endTime!!.format(timeFormatter).uppercase(Locale.getDefault())}",
                        hourLimit.toString()
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                hooplaSlotSelector.setTimeSlots(mutableListOf(Pair(startTime, endTime)))
                // Until the selector reports a change, the view model keeps the times stored when
                // the slot was booked on the date screen.
                hooplaSlotSelector.setTimeChangeListener { start, end ->
                    viewModel.startTime = start
                    viewModel.endTime = end
                }
            }

            nextCta.setOnClickListener {
                // The span wraps across midnight and counts whole hours only. For 22:00 to 01:00,
                // floorMod(3600 - 79200, 86400) = 10800 s, which is 3 h. A span of 2 h 59 min
                // counts as 2.
                if (Math.floorMod(viewModel.endTime!!.toSecondOfDay() - viewModel.startTime!!.toSecondOfDay(), 86400) / 3600 < hourLimit) {
                    showErrorPopup(
                        getString(
                            R.string.slot_min_hour_error, hourLimit.toString()
                        )
                    )
                } else {
                    // The slot already spans at least the limit here, so its end stays as picked.
                    findNavController().navigate(HooplaBookingTimeSelectionFragmentDirections.actionHooplaBookingTimeSelectionFragmentToOrderPaymentFragment())
                }
            }
        }
    }

    /**
     * The popup dismisses itself when its dismissLiveData emits, and observing on the view
     * lifecycle stops this once the view is destroyed.
     */
    fun showErrorPopup(message: String) {
        ErrorPopupDialog().apply {
            setTitle(this@HooplaBookingTimeSelectionFragment.getString(UiKitR.string.error))
            setMessage(message)
            setButton(0, 0, this@HooplaBookingTimeSelectionFragment.getString(BaseR.string.ok))
            dismissLiveData.observe(this@HooplaBookingTimeSelectionFragment.viewLifecycleOwner) { dismiss() }
        }.show(childFragmentManager, "booking_error_popup")
    }

    companion object {
        /**
         * Renders times such as 9:05 PM, which callers uppercase in the default locale.
         */
        val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
        /**
         * Formats dates such as Monday, Mar 05 in the default locale, and this one instance is
         * shared through the companion.
         */
        val dateFormat = SimpleDateFormat("EEEE, MMM dd")
    }
}
