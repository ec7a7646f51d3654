/*
 * Contract for sending requests that carry a JSON body and three strings. The four post methods
 * differ in how results come back, and flush() is separate.
 */
package app.attributes2;

import org.json.JSONObject;

public interface RequestSender {
    void flush();

    void postWithCallback(String str, String str2, JSONObject jSONObject, String str3, Callback callback);

    /**
     * Success and failure go to two separate callbacks here, while postWithCallback uses a single
     * one.
     */
    void postWithSuccess(String str, String str2, JSONObject jSONObject, String str3, SuccessCallback successCallback, ErrorCallback errorCallback);

    void postWithResult(String str, String str2, JSONObject jSONObject, String str3, ResultCallback resultCallback, ErrorCallback errorCallback);
}
