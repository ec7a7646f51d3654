package listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.PaymentRateActivity;
import com.drarivia.sdk.caremodules.JobSchedule;

/**
 * Observer of PaymentRateActivity's view model. Kind 0: the schedule was saved; it is handed back
 * to the caller (with its payment type) and the screen closes. Kind 1: the save failed; its error
 * text is shown.
 */
public final class RateObserver implements Observer<Object> {
    public final PaymentRateActivity activity;
    public final int kind;

    public RateObserver(PaymentRateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) {
            return;
        }
        if (kind == 0) {
            JobSchedule schedule = (JobSchedule) value;
            activity.schedule = schedule;
            Intent data = new Intent();
            data.putExtra("schedule", schedule);
            data.putExtra("paymentType", schedule.paymentType);
            data.putExtra("entry_point", activity.entryPoint);
            data.putExtra("jobId", activity.jobId);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (kind == 1) {
            Toast.makeText(activity, value.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
