package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarivia.payments.ui.PaymentFrequencyActivity;
import com.drarivia.payments.R;

/**
 * Click on a row of PaymentFrequencyActivity: position 0 weekly, 1 biweekly, 2 one time. The
 * screen closes with RESULT_OK and the chosen frequency's label as "payFrequency", which the pay
 * rate screen shows and parses back into the schedule (PayFrequency.fromValue).
 */
public final class FrequencyClickListener implements View.OnClickListener {
    private static final int[] LABELS = {
            R.string.pay_frequency_weekly, R.string.pay_frequency_biweekly, R.string.pay_frequency_one_time};

    public final PaymentFrequencyActivity activity;
    public final int position;

    public FrequencyClickListener(PaymentFrequencyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        data.putExtra("payFrequency", activity.getString(LABELS[position]));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
