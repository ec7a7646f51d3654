package com.drarivia.scheduling.bookingCreate.hoopla.slots

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import booking.HooplaBookingViewModel
import com.bumptech.glide.c_2
import com.drarivia.scheduling.bookingCreate.hoopla.HooplaBookingPreviewActivity

/**
 * The time step's next destination (orderPaymentFragment): the slot selection opens the booking preview for
 * request 5005 (which closes it once the preview is done) with the caregiver, place, children, slots and the
 * picked day's hours, under the names the preview reads. Opened from the preview (fromConfirmBookings), it hands
 * the picked hours back to it instead, as epoch milliseconds under "start" and "end".
 */
class OrderPaymentFragment : Fragment() {
    private val viewModel: HooplaBookingViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val day = viewModel.selectedDate!!.toLocalDate()
        if (viewModel.fromConfirmBookings) {
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("start", c_2.toEpochMillis(day.atTime(viewModel.startTime)))
                .putExtra("end", c_2.toEpochMillis(day.atTime(viewModel.endTime))))
            return requireActivity().finish()
        }
        requireActivity().startActivityForResult(Intent(requireContext(), HooplaBookingPreviewActivity::class.java)
            .putExtra("profile", viewModel.profile).putExtra("location", viewModel.location)
            .putExtra("startDateTime", day.atTime(viewModel.startTime))
            .putExtra("endDateTime", (if (viewModel.endTime!! < viewModel.startTime!!) day.plusDays(1) else day).atTime(viewModel.endTime))
            .putExtra("childrenCount", viewModel.childrenCount).putExtra("eventList", viewModel.events), 5005)
    }
}
