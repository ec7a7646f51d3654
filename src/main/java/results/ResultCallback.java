package results;

import androidx.lifecycle.MutableLiveData;

import com.drarivia.payments.model.OrderConfirmationResponse;
import com.drarivia.sdk.caremodules.OrderConfirmation;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/**
 * The answer to a purchase, by kind (3: a caregiver's upgrade with a new card, 4: with the card on file): the order
 * confirmation, or the server's message, is handed to the screen's live data.
 */
public final class ResultCallback implements ResponseCallback {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(JSONObject response, ServerStatus status, String field, String message) {
        JSONObject data = response == null ? null : response.optJSONObject("data");
        OrderConfirmationResponse answer = status == ServerStatus.OK && data != null
                ? new OrderConfirmationResponse(status, null, OrderConfirmation.fromJson(data))
                : new OrderConfirmationResponse(status, message, null);
        ((MutableLiveData<OrderConfirmationResponse>) target).setValue(answer);
    }
}
