package po

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import co.BookingMapper
import co.BookingRepository
import kotlinx.coroutines.launch
import wm.R

/**
 * Asks the caregiver to confirm the job of a booking (arg_booking_id): its day and hours as the server keeps them;
 * Confirm sends the confirmation, and `confirmed` turns true once the server took it (false, with its message shown,
 * where it did not). Not now closes the dialog.
 */
class JobConfirmationDialogFragment : DialogFragment() {
    private val repository = BookingRepository()
    private val result = MutableLiveData<Boolean>()
    val confirmed: LiveData<Boolean> = result

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.job_confirmation_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bookingId = requireArguments().getString("arg_booking_id").orEmpty()
        val message = view.findViewById<TextView>(R.id.jobConfirmationMessage)
        lifecycleScope.launch {
            repository.booking(bookingId).booking?.let {
                val ui = BookingMapper().map(it)
                view.findViewById<TextView>(R.id.jobConfirmationTime).text = ui.date + "\n" + ui.time
            }
        }
        view.findViewById<View>(R.id.jobConfirmationCta).setOnClickListener {
            lifecycleScope.launch {
                val answer = repository.confirm(bookingId)
                if (answer.booking == null) message.text = answer.message
                result.value = answer.booking != null
                if (answer.booking != null) dismiss()
            }
        }
        view.findViewById<View>(R.id.jobConfirmationLater).setOnClickListener { dismiss() }
    }
}
