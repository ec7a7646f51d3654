/*
 * Reacts to a single-date pick on a CalendarView: it publishes the date through the view's
 * selected-date LiveData, makes that day the only selected one, then forwards the date to the
 * view's own DateSelectionListener if one is set.
 */
package calendar;

import kotlin.jvm.internal.Intrinsics;

import com.drarivia.patternlib.hoopla.calendar.CalendarView;

import java.time.LocalDate;

public final class CalendarDateListener implements DateSelectionListener {

    public final CalendarView calendarView;

    public CalendarDateListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final void onDateSelected(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        CalendarView calendarView = this.calendarView;
        // postValue queues the update for the main thread, so observers are notified after
        // setOnlySelected and the forwarded callback have already run.
        calendarView.getDateSelectedLiveData().postValue(date);
        calendarView.setOnlySelected(date);
        DateSelectionListener dateSelectionListener = calendarView.getDateSelectionListener();
        if (dateSelectionListener != null) {
            dateSelectionListener.onDateSelected(date);
        }
    }
}
