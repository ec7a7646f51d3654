package review;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.drarivia.payments.ui.PaymentRateActivity;
import com.drarivia.scheduling.ui.timeTracking.view.SchedulePaymentReviewActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * The schedule review's rows, by number: 1 the start date and 4 the first pay day (a date picker;
 * the picked day is saved), 3 the pay rate (the pay-rate screen, whose result closes the review),
 * 5 the call to action (the schedule is saved and handed back). 0 and 2, the events and the hours,
 * only show.
 */
public final class ReviewClickListener implements View.OnClickListener {
    public final SchedulePaymentReviewActivity activity;
    public final int row;

    public ReviewClickListener(SchedulePaymentReviewActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        switch (row) {
            case 1:
                pickDay(activity.schedule.startDate, true);
                break;
            case 3: {
                Intent intent = new Intent(activity, PaymentRateActivity.class);
                intent.putExtra("schedule", activity.schedule);
                intent.putExtra("entry_point", activity.entryPoint);
                intent.putExtra("jobId", activity.jobId);
                intent.putExtra("source", activity.source);
                activity.startActivityForResult(intent, 1000);
                break;
            }
            case 4:
                pickDay(activity.schedule.firstPayDate, false);
                break;
            case 5:
                activity.flagged = true;
                activity.savePaymentChanges();
                break;
            default:
                break;
        }
    }

    private void pickDay(Date shown, boolean startDate) {
        Calendar calendar = Calendar.getInstance();
        if (shown != null) {
            calendar.setTime(shown);
        }
        new DatePickerDialog(activity, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            if (startDate) {
                activity.schedule.startDate = picked.getTime();
            } else {
                activity.schedule.firstPayDate = picked.getTime();
            }
            activity.hasChanges = true;
            activity.savePaymentChanges();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
