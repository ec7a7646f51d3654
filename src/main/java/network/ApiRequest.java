package network;

import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerRequest;

import java.util.List;

/**
 * One call to the app's REST API by its path under the base URL and its method (0 POST, 1 GET, as ServerRequest
 * takes them), with its parameters; sent through ServerRequest, whose callback hears the answer on the main thread.
 */
public class ApiRequest {
    public final ServerRequest request;
    public final List params;

    public ApiRequest(String path, int method) {
        this.request = new ServerRequest(path, method);
        this.params = this.request.params;
    }

    public final void addParam(String key, String value) {
        request.addStringParam(key, value);
    }

    public final void addParam(long value, String key) {
        request.addLongParam(value, key);
    }

    public final void addParam(Long value, String key) {
        request.addLongParam(value, key);
    }

    /** Adds to the given parameter list, which is this request's own. */
    public final void addParam(List params, String key, long value) {
        request.addLongParam(value, key);
    }

    public final void addFlag(String key, boolean value) {
        request.addBooleanParam(key, value);
    }

    /** Answers from the response cache, under the namespace and key, for the duration given. */
    public final void setCachePolicy(String namespace, String key, app.attribute.result.CacheDuration duration) {
        request.useCache = true;
        request.cacheKeyUrl = namespace + "." + key;
        request.cacheKeyParams = "";
        request.cacheDuration = duration;
    }

    public final void addBoolParam(String key, boolean value) {
        request.addBooleanParam(key, value);
    }

    /** Adds to the given parameter list, which is this request's own. */
    public final void putBoolean(List params, String key, boolean value) {
        request.addBooleanParam(key, value);
    }

    public final void putInt(List params, String key, int value) {
        request.addLongParam(value, key);
    }

    public final void putLong(long value, String key) {
        request.addLongParam(value, key);
    }

    public final void putDouble(String key, double value) {
        request.addStringParam(key, String.valueOf(value));
    }

    public final void putString(String key, String value) {
        request.addStringParam(key, value);
    }

    /** Sends the request; the group names the screen's calls, which share one queue. */
    public final void send(CareRequestGroup group, ResponseCallback callback) {
        send(callback);
    }

    public final void send(ResponseCallback callback) {
        request.build();
        request.send(new RequestQueue(), callback);
    }

    public final void enqueue(CareRequestGroup group, ResponseCallback callback) {
        send(group, callback);
    }

    public final void execute(CareRequestGroup group, ResponseCallback callback) {
        send(group, callback);
    }

    /** Hears how a call ended (OK or how it failed) and the server's message. */
    public interface ResponseListener {
        void onResponse(app.care.core.data.network.Severity severity, String message);
    }
}
