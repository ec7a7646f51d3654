package listeners;

import android.view.View;

import com.drarivia.payments.ui.SmsPaymentOptInActivity;

/** Runs once a screen has started, by kind: 4 the SMS opt-in screen's phone field takes the focus when it is shown. */
public final class OptInStarter implements Runnable {
    private final SmsPaymentOptInActivity activity;
    private final int kind;

    public OptInStarter(SmsPaymentOptInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4 && activity.phoneNumberEditText.getVisibility() == View.VISIBLE) {
            activity.phoneNumberEditText.requestFocus();
        }
    }
}
