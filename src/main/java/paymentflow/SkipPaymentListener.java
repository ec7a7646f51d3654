/*
 * The pressed button is not checked, so any dialog button wired to this listener sends the skip.
 * The request carries only the schedule id, and ScheduleRequests closes the form or toasts a
 * refusal.
 */
package paymentflow;

import android.content.DialogInterface;

import com.drarivia.payments.ui.RequestPaymentActivity;

/** "Yes" to skipping the next payment. */
public final class SkipPaymentListener implements DialogInterface.OnClickListener {
    private final RequestPaymentActivity activity;

    public SkipPaymentListener(RequestPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScheduleRequests.send(activity, "payment/recurring/skip");
    }
}
