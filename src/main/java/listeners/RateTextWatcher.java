package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.drarivia.payments.ui.PaymentRateActivity;

/**
 * Watches a rate field of PaymentRateActivity: the typed amount becomes the schedule's rate, and
 * the call to action is enabled only while the amount is above zero.
 */
public final class RateTextWatcher implements TextWatcher {
    public final PaymentRateActivity activity;
    public final View ctaView;
    public final EditText editText;

    public RateTextWatcher(PaymentRateActivity activity, View ctaView, EditText editText) {
        this.activity = activity;
        this.ctaView = ctaView;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        double rate;
        try {
            rate = Double.parseDouble(s.toString().trim());
        } catch (NumberFormatException e) {
            rate = PaymentRateActivity.DEFAULT_VALUE;
        }
        if (activity.schedule != null) {
            activity.schedule.rate = rate;
        }
        ctaView.setEnabled(rate > 0);
    }
}
