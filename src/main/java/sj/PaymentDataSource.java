package sj;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * The payout form's calls: result holds the gateway's answer to the card (PaymentCallback), and saveDebitCard keeps
 * the card's token, with the personal details when the form asked for them, as the caregiver's payout card
 * (provider/payout/debitCard).
 */
public final class PaymentDataSource {

    /** The gateway's answer: a token, or the message of its refusal. */
    public static final class Result {
        public final String token;
        public final String message;

        public Result(String token, String message) {
            this.token = token;
            this.message = message;
        }
    }

    /** Hears the server's answer to the saved card: its data, or the server's message. */
    public interface SaveListener {
        void onSaved(JSONObject data);

        void onFailed(String message);
    }

    public final MutableLiveData<Result> result = new MutableLiveData<>();

    public void saveDebitCard(CareRequestGroup group, String token, JSONObject personalInfo, SaveListener listener) {
        ApiRequest request = new ApiRequest("provider/payout/debitCard", 0);
        request.addParam("token", token);
        if (personalInfo != null) {
            for (java.util.Iterator<String> keys = personalInfo.keys(); keys.hasNext(); ) {
                String key = keys.next();
                request.addParam(key, personalInfo.optString(key));
            }
        }
        request.execute(group, (JSONObject response, ServerStatus status, String field, String message) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if (status == ServerStatus.OK && data != null) {
                listener.onSaved(data);
            } else {
                listener.onFailed(message);
            }
        });
    }
}
