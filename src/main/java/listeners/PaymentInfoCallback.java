package listeners;

import org.json.JSONObject;

import com.drarivia.payments.ui.PaymentTypeActivity;
import com.drarivia.sdk.caremodules.PaymentInfoLoader;

/** The payment type screen hears the member's payment set-up: the key for the card form and what is on file. */
public final class PaymentInfoCallback implements PaymentInfoLoader.Listener {
    public final PaymentTypeActivity activity;

    public PaymentInfoCallback(PaymentTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentInfo(JSONObject data) {
        activity.stripePublishableKey = data.optString("stripePublishableKey", null);
        activity.hidePersonalInfo = data.optBoolean("personalInfoCompleted", false);
        activity.schedule.paymentInfoSet = data.optBoolean("bankInfoCompleted", false);
    }

    @Override
    public void onPaymentInfoFailed(String message) {
    }
}
