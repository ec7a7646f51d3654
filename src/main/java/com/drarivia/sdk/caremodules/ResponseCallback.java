package com.drarivia.sdk.caremodules;

import api.ApiCall;
import callbacks.ResponseCallbackAdapter;
import network.ApiRequest;

/** As ResponseCallbackAdapter, for a request the screen built itself: the answer's data goes to its ApiCall. */
public final class ResponseCallback extends ResponseCallbackAdapter {
    public final ApiRequest request;

    public ResponseCallback(ApiCall call, ApiRequest request, int kind) {
        super(call, kind);
        this.request = request;
    }
}
