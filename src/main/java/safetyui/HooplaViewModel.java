package safetyui;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;

import com.drarivia.sdk.caremodules.OrderSummary;

/** An order summary answered (orderSummary/details/display, kind 8): read and handed to the screen's listener, null when there is none. */
public final class HooplaViewModel implements ResponseCallback {
    public final DateUtil.OrderSummaryCallback listener;
    public final int kind;

    public HooplaViewModel(DateUtil.OrderSummaryCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String about, String message) {
        JSONObject data = json != null && status == ServerStatus.OK ? json.optJSONObject("data") : null;
        listener.onResult(data != null ? OrderSummary.fromJson(data) : null, status, message);
    }
}
