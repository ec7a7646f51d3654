package hoopla;

import android.os.Handler;
import android.os.Looper;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import network.CareRequestGroup;

import org.json.JSONObject;

/**
 * The app's merged request callback, by kind. 15: hands the answer to the handler it wraps.
 */
public final class HooplaViewModel implements ResponseCallback {
    public final ResponseCallback handler;
    public final int kind;

    public HooplaViewModel(ResponseCallback handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String code, String message) {
        handler.onResponse(json, status, code, message);
    }

    /**
     * Runs the listener once the requests the group has sent so far have been handed on: their answers come on the
     * main looper, so the listener is queued there after the screen's start.
     */
    public static void addCompletionListener(CareRequestGroup group, Runnable listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!group.isCancelled()) {
                listener.run();
            }
        });
    }
}
