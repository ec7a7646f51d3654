package bookingflow

import com.drarivia.patternlib.CalendarDay2
import com.drarivia.patternlib.DayChangeListener
import com.drarivia.scheduling.ui.bookings.BookingDateSelectionFragment
import com.drarivia.scheduling.ui.bookings.toLocalDateTime

/** The classic booking's date step: a tapped day is kept as the chosen date and its slots are listed. */
class DateSelectionDayChangeListener(private val fragment: BookingDateSelectionFragment) : DayChangeListener {
    override fun onDayChange(day: CalendarDay2) {
        val date = day.date.toLocalDateTime()
        fragment.viewModel.selectedDate = date
        fragment.renderSlots(fragment.viewModel.getTimeSlotsFor(date))
    }
}
