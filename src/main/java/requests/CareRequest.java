package requests;

import org.json.JSONObject;

import java.util.Collections;

import app.attribute.result.ServerStatus;
import network.ApiRequest;

/**
 * One REST call by path and method (as ApiRequest), whose listener hears the answer, or when it failed only the
 * failure's "message" (the server's description).
 */
public final class CareRequest {
    public interface Listener {
        void onResponse(JSONObject response);
    }

    private final ApiRequest request;

    public CareRequest(String path, int method) {
        request = new ApiRequest(path, method);
    }

    public void putInt(int value, String key) {
        request.addParam((long) value, key);
    }

    public void putLong(long value, String key) {
        request.addParam(value, key);
    }

    public void putString(String key, String value) {
        request.addParam(key, value);
    }

    public void execute(Listener listener) {
        request.send((response, status, message, description) ->
                listener.onResponse(status == ServerStatus.OK ? response
                        : new JSONObject(Collections.singletonMap("message", description))));
    }
}
