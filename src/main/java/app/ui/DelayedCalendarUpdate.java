/*
 * Completion listener holding a DateTimePickerActivity, its calendar view and a request code. On
 * completion it posts a runnable built from itself to a new Handler with zero delay. That work
 * therefore runs on a later pass of the current thread's looper, not inside the completion
 * callback.
 */
package app.ui;

import android.os.Handler;

import com.drarivia.common.ui.DateTimePickerActivity;
import com.drarivia.patternlib.CompletionListener;
import com.drarivia.patternlib.CustomCalendarView;

public final class DelayedCalendarUpdate implements CompletionListener {
    public final DateTimePickerActivity activity;
    public final CustomCalendarView calendarView;
    public final int requestCode;

    public DelayedCalendarUpdate(DateTimePickerActivity dateTimePickerActivity, CustomCalendarView customCalendarView, int requestCode) {
        this.activity = dateTimePickerActivity;
        this.calendarView = customCalendarView;
        this.requestCode = requestCode;
    }

    @Override
    public final void onComplete() {
        new Handler().postDelayed(new androidx.activity.e_2(this, 23), 0L);
    }
}
