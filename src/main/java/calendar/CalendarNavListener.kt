/*
 * Click handler whose action depends on type. For type 0 it takes the layout manager's J0() less
 * one, and only when that is not negative does it call updateNavigation(1) and then b0 with it.
 * Any other type hands both views to HorizontalCalendarView.showNextMonth.
 */
package calendar

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarivia.patternlib.hoopla.calendar.CalendarView
import com.drarivia.patternlib.hoopla.calendar.HorizontalCalendarView

class CalendarNavListener(
    private val calendarView: CalendarView,
    private val horizontalView: HorizontalCalendarView,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val newPosition = (calendarView.layoutManager as LinearLayoutManager).J0() - 1
                if (newPosition >= 0) {
                    horizontalView.updateNavigation(1)
                    calendarView.b0(newPosition)
                }
            }
            else -> HorizontalCalendarView.showNextMonth(calendarView, horizontalView)
        }
    }

}
