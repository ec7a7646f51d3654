package listeners

import android.view.ViewTreeObserver
import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment
import scheduling.R

/**
 * Runs once after the first layout of a screen, by kind. Kind 7, the one-time availability calendar: the week list is
 * made as tall as the hour column beside it, and the headers take the current scroll.
 */
class GlobalLayoutListener(val target: Any, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (kind == 7) {
            val fragment = target as OneTimeAvailabilityCalendarFragment
            val view = fragment.view ?: return
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val hourView = view.findViewById<android.view.View>(R.id.hour_view)
            fragment.mWeekRecyclerView.layoutParams = fragment.mWeekRecyclerView.layoutParams.apply { height = hourView.height }
            fragment.onScrollChanged()
        }
    }
}
