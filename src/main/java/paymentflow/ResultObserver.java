/*
 * Applies each server answer the payment form watches to the form, with one instance per kind.
 * Answers 0, 2 and 3 chain: the request's amounts trigger a credits load, and the credits answer
 * triggers the computed charge. Cases that break out of the switch log a screen impression. Kinds
 * 8, 9 and 11, and any unlisted kind, return first and log none.
 */
package paymentflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.RequestPaymentActivity;

import org.json.JSONObject;

import care.model.ProviderProfile;
import paymentres.PaymentIds;

/**
 * The payment form's answers, by kind: 0 the caregiver's request being paid (its amount and
 * service fill the form); 2 the credits available; 3 the computed charge; 4 the caregiver's
 * first-payment reward; 6 the caregiver's profile (the online-payments warning); 7 the pay set-up
 * (whether recurring payments are offered: their row is hidden, or takes taps); 8 the request sent and 9 the payment made (the
 * confirmation shows and the form answers OK); 11 a refusal, whose message is shown. 1, 5 and 10
 * (card profiles, the payer's details, their skipped load) change nothing on the form.
 */
public final class ResultObserver implements Observer<Object> {
    private final RequestPaymentActivity activity;
    /**
     * Fixed at construction, so each observed answer needs its own instance.
     */
    private final int kind;

    public ResultObserver(RequestPaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Profiles, messages and null leave data null, so the JSON cases skip their updates.
        JSONObject data = value instanceof JSONObject ? (JSONObject) value : null;
        switch (kind) {
            case 0:
                if (data != null) {
                    // Missing parts read as 0.0, and amount falls back to their sum: p2pAmount 80
                    // and reimbursementFees 15 with no amount show "$95.00".
                    activity.p2pAmount = data.optDouble("p2pAmount", 0.0);
                    activity.reimbursementFee = data.optDouble("reimbursementFees", 0.0);
                    activity.amountValue = data.optDouble("amount", activity.p2pAmount + activity.reimbursementFee);
                    activity.serviceId = data.optString("serviceId", activity.serviceId);
                    ((TextView) activity.paymentItem.getCenterView()).setText(String.format("$%.2f", activity.amountValue));
                    // Set before the credits load and cleared by case 2 when the credits answer
                    // arrives.
                    activity.audioCreditsRequested = true;
                    activity.loadCreditsInfo();
                }
                break;
            case 2:
                // Runs even for a null answer, so the wait dialog and the pending flag always
                // clear and the charge is still fetched.
                activity.resetDialogFragment();
                activity.audioCreditsRequested = false;
                if (data != null) {
                    activity.availableCreditPoints = data.optInt("availablePoints");
                    activity.availableCreditAmount = data.optDouble("availableAmount", 0.0);
                    activity.creditToolTip = data.optString("toolTip");
                }
                activity.updateCreditsSection();
                activity.fetchComputedPayAmount();
                break;
            case 3:
                activity.resetDialogFragment();
                if (data != null) {
                    // Missing totals read as 0.0; with no after-credits entry that total equals
                    // total, so 95 stays 95.
                    activity.total = data.optDouble("total", 0.0);
                    activity.careFee = data.optDouble("careFee", 0.0);
                    activity.serviceFee = data.optDouble("serviceFee", 0.0);
                    activity.creditsRedeemed = data.optDouble("creditsRedeemed", 0.0);
                    activity.creditPointsApplied = data.optInt("creditPointsApplied");
                    activity.totalAfterUsingCredits = data.optDouble("totalAfterUsingCredits", activity.total);
                    // The fee rows appear only once a computed charge has arrived.
                    activity.serviceFeesLayout.setVisibility(View.VISIBLE);
                    activity.updateCreditsSection();
                }
                break;
            case 4:
                // An absent or empty reward hides the row instead of showing blank text.
                if (data != null && data.optString("firstPaymentReward").length() > 0) {
                    ((TextView) activity.firstPaymentReward.getCenterView()).setText(data.optString("firstPaymentReward"));
                } else {
                    activity.firstPaymentReward.setVisibility(View.GONE);
                }
                break;
            case 6:
                // This kind's value must be a ProviderProfile; any other type throws
                // ClassCastException.
                activity.providerProfile = (ProviderProfile) value;
                activity.updateStripeWarning();
                break;
            case 7:
                if (data != null) {
                    // A null answer keeps the previous flag; a missing key reads as false.
                    activity.enableRecurringPayments = data.optBoolean("enableRecurringPayments");
                }
                // While editing, the row is neither hidden nor reset. Otherwise it is hidden when
                // offers are off, or set up unticked if the user has not ticked it.
                if (!activity.enableRecurringPayments && !activity.editing) {
                    activity.findViewById(PaymentIds.recurring_payment).setVisibility(View.GONE);
                } else if (!activity.editing && !activity.recurringPaymentSelected) {
                    activity.setupRecurringViews(false);
                }
                break;
            case 8:
            case 9:
                activity.resetDialogFragment();
                activity.findViewById(PaymentIds.confirmation_box).setVisibility(View.VISIBLE);
                // Disabling the button keeps the same request from being sent again after
                // confirmation.
                activity.requestPaymentButton.setEnabled(false);
                activity.setResult(Activity.RESULT_OK);
                return;
            case 11:
                activity.resetDialogFragment();
                // The value is cast to String as the refusal's message.
                new AlertDialog.Builder(activity).setMessage((String) value).setPositiveButton(android.R.string.ok, null).show();
                return;
            default:
                return;
        }
        activity.logScreenImpression();
    }
}
