package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.resources.LayoutIds
import app.ui.resources.ViewIds
import com.drarivia.patternlib.hoopla.calendar.CalendarView

/**
 * View binding of the date selector layout (date_selector): its close button and the calendar
 * the dates are picked on.
 */
class DateSelectorBinding private constructor(val root: View) {
    val calView: CalendarView = root.findViewById(ViewIds.calView)
    val close: ImageView = root.findViewById(app.res.ViewIds.close)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DateSelectorBinding =
            DateSelectorBinding(inflater.inflate(LayoutIds.date_selector, parent, attachToParent))
    }
}
