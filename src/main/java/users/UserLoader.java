/*
 * Requests provider/account and, on an OK answer that carries a data object, replaces the
 * session's account with one parsed from it. The callback then gets the original answer, whether
 * or not the account changed.
 */
package users;

import com.drarivia.sdk.caremodules.CareAccount;
import com.drarivia.sdk.caremodules.UserSession;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import network.ApiRequest;
import network.CareRequestGroup;

/** Loads the signed-in caregiver's account (provider/account) into the session, then tells the callback. */
public final class UserLoader {
    private UserLoader() {
    }

    public static void reload(CareRequestGroup group, ResponseCallback callback) {
        new ApiRequest("provider/account", 1).execute(group, (JSONObject response, ServerStatus status, String field, String message) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if (status == ServerStatus.OK && data != null) {
                // This write comes before the callback, so the callback already sees the new
                // account.
                UserSession.account = CareAccount.fromJson(data);
            }
            // Also runs on failure or a null response.
            callback.onResponse(response, status, field, message);
        });
    }
}
