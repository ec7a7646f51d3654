package listeners;

import android.content.Intent;
import android.view.View;

import com.drarivia.payments.ui.PaymentRateActivity;

/**
 * Click on an option of PaymentRateActivity. Kinds 0 and 1 (the hourly and the salary frequency
 * rows) open the frequency choice for request 1000; kind 2 (the call to action) goes on with the
 * schedule and its rate to the payment type choice for request 2000. The screens are named by
 * class name, so this listener builds without them.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final PaymentRateActivity activity;
    public final int kind;

    public OptionClickListener(PaymentRateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1: {
                Intent intent = new Intent().setClassName(activity, "com.drarivia.payments.ui.PaymentFrequencyActivity");
                intent.putExtra("name", activity.schedule.displayName);
                activity.startActivityForResult(intent, 1000);
                break;
            }
            case 2: {
                Intent intent = new Intent().setClassName(activity, "com.drarivia.payments.ui.PaymentTypeActivity");
                intent.putExtra("schedule", activity.schedule);
                intent.putExtra("entry_point", activity.entryPoint);
                intent.putExtra("jobId", activity.jobId);
                intent.putExtra("source", activity.source);
                activity.startActivityForResult(intent, 2000);
                break;
            }
            default:
                break;
        }
    }
}
