package api;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

/**
 * Hands one answer of the payment form's calls to its live value in PaymentApi, by kind: 1 the
 * computed charge, 3 the pay set-up, 4 the credits, 6 the card profiles, 10 the recipient, 12 the
 * provider's benefits, 13 a payment request.
 */
public final class ApiCall {
    private final PaymentApi api;
    private final int kind;

    public ApiCall(PaymentApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    public void onResult(JSONObject data) {
        target().setValue(data);
    }

    private MutableLiveData<JSONObject> target() {
        switch (kind) {
            case 1:
                return api.computePayAmountResult;
            case 3:
                return api.paySetup;
            case 4:
                return api.creditsInfo;
            case 6:
                return api.creditCardProfiles;
            case 10:
                return api.recipientResult;
            case 12:
                return api.providerBenefits;
            case 13:
                return api.paymentRequest;
            default:
                return api.paymentRequest;
        }
    }
}
