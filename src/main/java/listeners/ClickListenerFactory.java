package listeners;

import android.view.View;

import com.drarivia.payments.ui.GetPaymentAmountActivity;

/**
 * Taps by kind. Kind 4: GetPaymentAmountActivity's hourly-rate row hands the focus and the
 * keyboard to the hourly-rate field. Kind 5: SelectContactActivity's back arrow goes back.
 */
public final class ClickListenerFactory implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListenerFactory(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            GetPaymentAmountActivity activity = (GetPaymentAmountActivity) target;
            GetPaymentAmountActivity.postFocus(activity, activity.hourlyRateEdit);
        } else if (kind == 5) {
            ((android.app.Activity) target).onBackPressed();
        }
    }
}
