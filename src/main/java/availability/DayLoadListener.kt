package availability

import android.view.View
import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment
import scheduling.R

/** Fills the calendar's days with the availability the view model has for each, then shows them again; Save (while setting up) is enabled once there is availability to save. */
class DayLoadListener(val fragment: OneTimeAvailabilityCalendarFragment) {
    fun loadDays() {
        val viewModel = fragment.viewModel
        for (day in fragment.days) {
            day.events.clear()
            day.events.addAll(viewModel.eventsOf(day.date))
        }
        fragment.view?.findViewById<View>(R.id.save_btn)?.isEnabled = fragment.days.any { it.events.isNotEmpty() }
        fragment.mWeekRecyclerView.adapter?.notifyDataSetChanged()
        fragment.refreshSelectedDay()
    }
}
