package clicks

import android.content.Intent
import android.view.View
import com.drarivia.testharness.patternlib.date_time_selectors.CalendarDefault
import com.drarivia.testharness.patternlib.date_time_selectors.DateTimeSelectionScreen

/**
 * Starts the calendar demo with a given date (MM/dd/yyyy): kind 0 selects that single date, kind 1
 * starts a date range at it with no end yet (an end date of "today" is what the calendar page reads
 * as "first date selected").
 */
class DateClickListener(
    private val screen: DateTimeSelectionScreen,
    private val date: String,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(screen, CalendarDefault::class.java)
        when (kind) {
            0 -> intent.putExtra("mode", "SELECT").putExtra("selectedDate", date)
            1 -> intent.putExtra("mode", "RANGE").putExtra("startDate", date).putExtra("endDate", "today")
            else -> throw IllegalStateException("kind $kind")
        }
        screen.startActivity(intent)
    }
}
