package availability

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.drarivia.scheduling.ui.providerAvailability.AddAvailabilityActivity
import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment
import com.drarivia.scheduling.ui.providerAvailability.ProviderAvailabilityActivity
import com.drarivia.scheduling.ui.providerAvailability.ProviderOneTimeAvailabilityCalendarActivity
import com.drarivia.scheduling.navigation.AvailabilityNavigation
import com.drarivia.scheduling.utils.ViewState
import scheduling.R
import java.time.LocalDate

/**
 * The one-time availability calendar's taps, by kind. Kind 0, the month header: shows or hides the month calendar.
 * Kind 1, add: opens the availability editor on the picked day (tomorrow when none is picked), from 9 to 5, and has the
 * calendar take the availability again when it comes back. Kind 2, Save: sends the availability to be stored, then
 * the screen closes with RESULT_OK, or, in a flow of ProviderAvailabilityActivity's with a step after the calendar,
 * the flow goes on to it (a refusal shows the server's message). Kind 3, Skip: the screen closes.
 */
class CalendarClickListener(val fragment: OneTimeAvailabilityCalendarFragment, val kind: Int) : View.OnClickListener {
    /** Whether the save's answers are observed yet: once per listener, not once per tap. */
    private var observing = false

    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        when (kind) {
            0 -> {
                val month = fragment.requireView().findViewById<View>(R.id.custom_calendar)
                month.visibility = if (month.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            1 -> {
                val day = fragment.selectedDay?.let { LocalDate.of(it.year.toInt(), it.month.toInt(), it.day.toInt()) }
                    ?: LocalDate.now().plusDays(1)
                fragment.needsRefresh = true
                AddAvailabilityActivity.launch(activity, day.year, day.monthValue - 1, day.dayOfMonth, 9, 17,
                    false, false, false, false, ProviderOneTimeAvailabilityCalendarActivity.REQUEST_CODE)
            }
            2 -> {
                val viewModel = fragment.viewModel
                if (!observing) {
                    observing = true
                    viewModel.saveResult.observe(fragment.viewLifecycleOwner, Observer { saved ->
                        if (saved) {
                            // in the availability flows' host the flow goes on to its next step, when it has one
                            if (activity is ProviderAvailabilityActivity &&
                                AvailabilityNavigation.get().next(ViewState.OneTimeCalender.oneTimeCalender)) return@Observer
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }
                    })
                    viewModel.errorMessage.observe(fragment.viewLifecycleOwner, Observer { message ->
                        if (message != null) Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    })
                }
                viewModel.saveOneTimeAvailability(fragment.days)
            }
            3 -> activity.finish()
        }
    }
}
