/*
 * Sends the entered code, phone number and verification type as a JSON body to
 * careChat/verifyCode, then passes whether the server answered OK to the code screen's static
 * handleVerificationResult.
 */
package app.core.visitor.ui.onboarding;

import android.view.View;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;

import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

import org.json.JSONException;
import org.json.JSONObject;

/** Verify: the four digits go to the server (careChat/verifyCode) with the number; its answer is the result. */
public final class VerifyClickListener implements View.OnClickListener {
    public final CareChatCodeVerification activity;

    public VerifyClickListener(CareChatCodeVerification activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled first so repeated taps cannot send the request twice; nothing in
        // this listener enables it again.
        view.setEnabled(false);
        EventLogger.logCarechatVerificationCode(activity.enteredCode);
        ServerRequest request = new ServerRequest("careChat/verifyCode", 0);
        // If the JSON body cannot be built, the result is reported as failed at once and no
        // request is sent.
        try {
            request.requestBody = new JSONObject().put("phoneNumber", activity.number).put("code", activity.enteredCode)
                    .put("verificationType", activity.verificationType).toString();
        } catch (JSONException e) {
            CareChatCodeVerification.handleVerificationResult(activity, false);
            return;
        }
        request.send(new RequestQueue(), (json, status, field, message) ->
                CareChatCodeVerification.handleVerificationResult(activity, status == ServerStatus.OK));
    }
}
