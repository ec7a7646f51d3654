package availability

import android.view.View
import com.drarivia.sdk.models.Event
import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment
import scheduling.R

/** Fills the calendar's days with the availability the view model has for each (and the blocks being edited), then shows them again; Save (while setting up) is enabled once there is availability to save. */
class DayLoadListener(val fragment: OneTimeAvailabilityCalendarFragment) {
    fun loadDays() {
        val viewModel = fragment.viewModel
        for (day in fragment.days) {
            // a block still being edited is not kept yet: it stays on its day beside the kept ones
            val editing = day.events.filter { it.mode == Event.Mode.EDIT }
            day.events.clear()
            day.events.addAll(viewModel.eventsOf(day.date))
            editing.filter { block -> day.events.none { it.eventId == block.eventId } }.forEach { day.events.add(it) }
        }
        fragment.view?.findViewById<View>(R.id.save_btn)?.isEnabled = fragment.days.any { it.events.isNotEmpty() }
        fragment.mWeekRecyclerView.adapter?.notifyDataSetChanged()
        fragment.refreshSelectedDay()
    }
}
