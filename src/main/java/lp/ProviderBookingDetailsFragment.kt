/*
 * Shows one booking to the caregiver. On the first view the booking id from the arguments goes to
 * the view model's fetchBookingDetails. Whenever the view model's booking id is non-empty, the
 * fragment loads that booking through its own repository and mapper and fills the status, date and
 * time texts.
 */
package lp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.AppComponent
import co.BookingMapper
import co.BookingRepository
import co.ReportAbuseUseCase
import com.drarivia.scheduling.presentation.viewmodels.ProviderBookingDetailsViewModel
import com.drarivia.sdk.caremodules.CareSdkClient
import eo.BookingAnalytics
import kb.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wm.R
import java.lang.ref.WeakReference

/**
 * The caregiver's booking details: the view model takes the booking id, and the booking the server keeps under it is
 * shown (its status, day and hours), or the server's message where it has none.
 */
class ProviderBookingDetailsFragment : Fragment() {
    private val repository = BookingRepository()
    private val mapper = BookingMapper()

    /**
     * Made on first use, in onViewCreated, and kept by the fragment's ViewModelProvider, so it
     * outlives a recreated view; the hasLoaded check relies on that.
     */
    private val viewModel: ProviderBookingDetailsViewModel by lazy {
        ViewModelProvider(this, Factory(this))[ProviderBookingDetailsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.provider_booking_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each non-empty id starts a coroutine tied to the view's lifecycle, so a load still
        // running when the view is destroyed is cancelled; an empty id loads nothing.
        viewModel.bookingIdLiveData.observe(viewLifecycleOwner) { bookingId ->
            if (bookingId.isNotEmpty()) {
                viewLifecycleOwner.lifecycleScope.launch { show(view, bookingId) }
            }
        }
        // The flag lives in the view model, so a recreated view does not call fetchBookingDetails
        // again; the observer still gets the current id and show reloads it.
        if (!viewModel.hasLoaded) {
            viewModel.hasLoaded = true
            // requireArguments throws when the fragment has no arguments; a missing id becomes the
            // empty string.
            viewModel.fetchBookingDetails(requireArguments().getString(ARG_BOOKING_ID).orEmpty())
        }
    }

    private suspend fun show(view: View, bookingId: String) {
        val answer = repository.booking(bookingId)
        val booking = answer.booking
        val status = view.findViewById<TextView>(R.id.bookingStatus)
        // With no booking, the server's message becomes the status text and the date and time keep
        // what they held.
        if (booking == null) {
            status.text = answer.message
            return
        }
        val ui = mapper.map(booking)
        status.text = ui.status.rawValue
        view.findViewById<TextView>(R.id.bookingDate).text = ui.date
        view.findViewById<TextView>(R.id.bookingTime).text = ui.time
    }

    /**
     * Ignores modelClass and always builds the booking details view model, with IO and Main
     * dispatchers and a weak reference to the activity at creation time.
     */
    private class Factory(private val fragment: Fragment) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProviderBookingDetailsViewModel(
            BookingRepository(), BookingMapper(), ReportAbuseUseCase(), DispatcherProvider(Dispatchers.IO),
            DispatcherProvider(Dispatchers.Main), BookingAnalytics(), CareSdkClient.singleton(),
            WeakReference(fragment.activity), AppComponent.instance, Dispatchers.Main
        ) as T
    }

    companion object {
        private const val ARG_BOOKING_ID = "arg_booking_id"

        fun newInstance(bookingId: String, showToolbar: Boolean, fromDeepLinking: Boolean, timezoneId: String) =
            ProviderBookingDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BOOKING_ID, bookingId)
                    putBoolean("arg_show_toolbar", showToolbar)
                    putBoolean("fromDeepLinking", fromDeepLinking)
                    putString("arg_timezone_id", timezoneId)
                }
            }
    }
}
