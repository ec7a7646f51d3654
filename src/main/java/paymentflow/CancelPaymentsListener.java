/*
 * Handles the confirmation dialog's answer by sending the request that cancels the recurring
 * payments.
 */
package paymentflow;

import android.content.DialogInterface;

import com.drarivia.payments.ui.RequestPaymentActivity;

/** "Yes" to cancelling all future payments. */
public final class CancelPaymentsListener implements DialogInterface.OnClickListener {
    private final RequestPaymentActivity activity;

    public CancelPaymentsListener(RequestPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any click sends the request.
        ScheduleRequests.send(activity, "payment/recurring/cancel");
    }
}
