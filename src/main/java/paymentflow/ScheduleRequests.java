package paymentflow;

import android.widget.Toast;

import com.drarivia.payments.ui.RequestPaymentActivity;

import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import network.ApiRequest;
import recurring.RecurringPayment;
import status.ResponseStatus;

/**
 * The edited schedule's sends (the stand-in's own names, as the code doesn't name the calls): its
 * changes saved (payment/recurring/update), its next payment skipped (payment/recurring/skip) or
 * all its payments cancelled (payment/recurring/cancel). Each closes the form with the schedule
 * the server answered (a cancelled one as "cancel", for My Payments to drop); a refusal shows the server's message
 * and keeps the form.
 */
final class ScheduleRequests {
    private ScheduleRequests() {
    }

    static void send(RequestPaymentActivity activity, String path) {
        ApiRequest request = new ApiRequest(path, 0);
        request.putLong(activity.recurringPaymentId, "recurringPaymentId");
        if (path.endsWith("update")) {
            request.putString("frequency", activity.frequencyLabel);
            request.putString("nextPaymentDate", activity.nextPaymentDate);
            request.putDouble("p2pAmount", activity.p2pAmount);
            request.putDouble("reimbursementFee", activity.reimbursementFee);
            request.putDouble("hourlyRate", activity.hourlyRate);
            request.putDouble("noOfHours", activity.noOfHours);
        }
        activity.showDialogFragment();
        request.execute(activity.defaultCareRequestGroup(), (response, status, field, message) -> {
            activity.resetDialogFragment();
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if (status == ServerStatus.OK && data != null && path.endsWith("cancel")) {
                // My Payments takes a cancelled schedule off its list (its "cancel" extra).
                activity.setResult(android.app.Activity.RESULT_OK, new android.content.Intent()
                        .putExtra("EDITING_PAYMENT_AT_INDEX", activity.editingPaymentIndex).putExtra("cancel", true));
                activity.finish();
            } else if (status == ServerStatus.OK && data != null) {
                RequestPaymentActivity.finishWithEditResult(activity, new RecurringPayment(data), ResponseStatus.OK);
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
