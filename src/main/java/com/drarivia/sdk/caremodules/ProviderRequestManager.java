package com.drarivia.sdk.caremodules;

import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import network.CareRequestGroup;

/**
 * The provider sign-up's phone check: asks the server to text a code to the member's number, and checks the code
 * typed back. Both go to the routes the CareChat set-up uses (careChat/sendCode, careChat/verifyCode).
 */
public final class ProviderRequestManager {
    private static final ProviderRequestManager INSTANCE = new ProviderRequestManager();

    /** Told the server's status and, when it isn't OK, its message. */
    public interface Callback {
        void onResult(ServerStatus severity, String error);
    }

    public static ProviderRequestManager singleton() {
        return INSTANCE;
    }

    /** Asks for a code to phone, sent by the given channel (sms). */
    public void sendCode(String phone, String channel, CareRequestGroup group, Callback callback) {
        send("careChat/sendCode", phone, null, channel, callback);
    }

    /** Checks code against the one sent to phone, as the given kind of number (CELL). */
    public void verifyCode(String phone, String code, String phoneType, CareRequestGroup group, Callback callback) {
        send("careChat/verifyCode", phone, code, phoneType, callback);
    }

    private static void send(String path, String phone, String code, String type, Callback callback) {
        ServerRequest request = new ServerRequest(path, 0);
        try {
            JSONObject body = new JSONObject().put("phoneNumber", phone).put("verificationType", type);
            if (code != null) {
                body.put("code", code);
            }
            request.requestBody = body.toString();
        } catch (JSONException e) {
            callback.onResult(ServerStatus.GENERAL_ERROR, e.getMessage());
            return;
        }
        request.send(new RequestQueue(), (json, status, field, message) -> callback.onResult(status, message));
    }
}
