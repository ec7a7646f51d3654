package app.shared.util.request;

import network.ApiRequest;

/** Makes an API request with its first parameter. */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static ApiRequest newRequest(String path, int method, String key, String value) {
        ApiRequest request = new ApiRequest(path, method);
        request.addParam(key, value);
        return request;
    }
}
