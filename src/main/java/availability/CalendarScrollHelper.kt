package availability

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.EventTapListener
import scheduling.R
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * The days of the one-time availability calendar: from the Sunday of this week, [WEEKS] weeks of them; a refresh
 * shows them again with the month of the first one in the header.
 */
class CalendarScrollHelper(val view: View, val scrollListener: CalendarScrollListener) {
    private var days: List<EventTapListener> = emptyList()

    fun setDays(days: ArrayList<EventTapListener>) {
        val today = LocalDate.now()
        var date = today.minusDays((today.dayOfWeek.value % 7).toLong())
        days.clear()
        for (i in 0 until WEEKS * 7) {
            days.add(EventTapListener(date, today))
            date = date.plusDays(1)
        }
        this.days = days
    }

    fun refresh(day: EventTapListener?) {
        val shown = day ?: days.firstOrNull { it.isToday } ?: days.firstOrNull() ?: return
        view.findViewById<TextView>(R.id.week_text)?.text =
            java.time.Month.of(shown.month.toInt()).getDisplayName(TextStyle.FULL, Locale.US).uppercase(Locale.US)
        view.findViewById<RecyclerView>(R.id.week_view)?.adapter?.notifyDataSetChanged()
    }

    fun setScrolling(scrolling: Boolean) {
        scrollListener.onScrolling(scrolling)
    }

    companion object {
        const val WEEKS = 5
    }
}
