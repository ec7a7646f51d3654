/*
 * Runs a deferred step once a calendar action completes; the constructor used fixes mode, and
 * onComplete posts different work to a new Handler for each mode.
 */
package app.ui;

import android.os.Handler;

import com.drarivia.common.ui.CareCalendarActivity;
import com.drarivia.common.ui.DatePickerActivity;
import com.drarivia.patternlib.CompletionListener;
import com.drarivia.patternlib.CustomCalendarView;

import app.base.BaseActivity;

public final class CalendarPostAction implements CompletionListener {
    // 0: created for CareCalendarActivity, 1: created for DatePickerActivity
    public final int mode;
    public final BaseActivity activity;
    public final CustomCalendarView calendarView;

    /**
     * Care calendar form, taking the view before the activity; sets mode 0.
     */
    public CalendarPostAction(CustomCalendarView calendarView2, CareCalendarActivity careCalendarActivity) {
        this.mode = 0;
        this.calendarView = calendarView2;
        this.activity = careCalendarActivity;
    }

    /**
     * Date picker form, taking the activity before the view; sets mode 1.
     */
    public CalendarPostAction(DatePickerActivity datePickerActivity, CustomCalendarView customCalendarView) {
        this.mode = 1;
        this.activity = datePickerActivity;
        this.calendarView = customCalendarView;
    }

    @Override
    public final void onComplete() {
        // Only mode 0 takes the first branch; any other value falls to default.
        switch (this.mode) {
            case 0: {
                // new Handler() binds to the calling thread's Looper and throws if that thread has
                // none, so onComplete must run on a Looper thread.
                Handler handler = new Handler();
                CareCalendarActivity careCalendarActivity = (CareCalendarActivity) this.activity;
                // A delay of 0 still defers g.j0 to a later turn of the message loop instead of
                // running it inline.
                handler.postDelayed(new g.j0(this.calendarView, 13, careCalendarActivity), 0L);
                return;
            }
            default: {
                // Waits 1000 ms before running the task built from this action.
                new Handler().postDelayed(new androidx.activity.e_2(this, 22), 1000);
                return;
            }
        }
    }
}
