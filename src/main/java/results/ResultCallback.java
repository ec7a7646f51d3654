package results;

import androidx.lifecycle.MutableLiveData;

import com.drarivia.payments.model.OrderConfirmationResponse;
import com.drarivia.sdk.caremodules.OrderConfirmation;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/**
 * A call's answer, by kind. 3 and 4, a caregiver's upgrade with a new card or the card on file: the order
 * confirmation, or the server's message, is handed to the screen's live data. 21: handed on to the callback that
 * reads it (the pricing plans). 1: the caregiver's account reloaded, the plan choice is set up, or shows the message.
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
        if (kind == 21) {
            ((ResponseCallback) target).onResponse(response, status, field, message);
            return;
        }
        if (kind == 1) {
            com.drarivia.payments.ui.upgrade.ProviderSelectPlan screen = (com.drarivia.payments.ui.upgrade.ProviderSelectPlan) target;
            if (status == ServerStatus.OK) {
                screen.setupScreen(null);
            } else {
                com.bumptech.glide.c_2.showAlert(screen, screen.getString(app.resources.StringResources.message_error), message);
            }
            return;
        }
        JSONObject data = response == null ? null : response.optJSONObject("data");
        OrderConfirmationResponse answer = status == ServerStatus.OK && data != null
                ? new OrderConfirmationResponse(status, null, OrderConfirmation.fromJson(data))
                : new OrderConfirmationResponse(status, message, null);
        ((MutableLiveData<OrderConfirmationResponse>) target).setValue(answer);
    }
}
