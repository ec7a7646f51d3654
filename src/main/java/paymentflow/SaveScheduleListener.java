/*
 * Sends the edited recurring schedule's frequency, next date and amounts as an update when tapped;
 * ScheduleRequests closes the form on success or toasts the refusal.
 */
package paymentflow;

import android.view.View;

import com.drarivia.payments.ui.RequestPaymentActivity;

/** Saves the edited schedule. */
public final class SaveScheduleListener implements View.OnClickListener {
    private final RequestPaymentActivity activity;

    public SaveScheduleListener(RequestPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScheduleRequests.send(activity, "payment/recurring/update");
    }
}
