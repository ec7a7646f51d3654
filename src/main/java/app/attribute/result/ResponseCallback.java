/*
 * Receives a request's JSON reply with its status and two extra strings.
 */
package app.attribute.result;

import org.json.JSONObject;

public interface ResponseCallback {
    void onResponse(JSONObject jSONObject, ServerStatus serverStatus, String str, String str2);
}
