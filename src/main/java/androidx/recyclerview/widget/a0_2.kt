package androidx.recyclerview.widget

import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment

/**
 * The app's scroll listener of a list, by kind. Kind 5, the one-time availability calendar's week list: while it
 * scrolls the calendar holds back its day redraws; the day columns it brings in take the calendar's header position.
 */
class a0_2(val target: Any, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind == 5) {
            val fragment = target as OneTimeAvailabilityCalendarFragment
            fragment.viewModel.isCalendarScrolling.value = newState != RecyclerView.SCROLL_STATE_IDLE
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind == 5) {
            (target as OneTimeAvailabilityCalendarFragment).onScrollChanged()
        }
    }
}
