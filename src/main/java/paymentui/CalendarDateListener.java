/*
 * Turns a day picked on the calendar widget into the calendar screen's result: its time in
 * milliseconds is stored on the screen and sent back as an OK result before the screen closes.
 */
package paymentui;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.drarivia.payments.ui.CalendarActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

/** The start-date calendar: the picked day goes back to the screen that asked, as selected_date. */
public final class CalendarDateListener implements OnDateSelectedListener {
    public final CalendarActivity activity;
    public final MaterialCalendarView calendarView;

    public CalendarDateListener(CalendarActivity activity, MaterialCalendarView calendarView) {
        this.activity = activity;
        this.calendarView = calendarView;
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Deselecting a day also reaches here; only a selection ends the screen.
        if (!selected) {
            return;
        }
        activity.presentTime = date.getDate().getTime();
        // presentTime is set first, so the screen keeps the same value it returns.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selected_date", activity.presentTime));
        activity.finish();
    }
}
