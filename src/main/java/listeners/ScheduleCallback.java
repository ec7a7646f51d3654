package listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.drarivia.payments.ui.PaymentTypeActivity;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.ScheduleRepository;

/**
 * Hears a schedule update; kind 11 is the payment type screen's: the saved schedule goes back to the screen that
 * asked, a failure is shown and the screen stays.
 */
public final class ScheduleCallback implements ScheduleRepository.UpdateCallback {
    public final PaymentTypeActivity activity;
    public final int kind;

    public ScheduleCallback(PaymentTypeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScheduleUpdated(JobSchedule schedule) {
        activity.runOnUiThread(() -> {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("schedule", schedule));
            activity.finish();
        });
    }

    @Override
    public void onScheduleUpdateFailed(String message) {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
    }
}
