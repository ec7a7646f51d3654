package callbacks;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import presenters.EventTapListener;

/**
 * The answer to the quiz summary being sent (kind 5): its data goes to the presenter's actionResult, which the
 * summary screen observes; a failed call is left where it is.
 */
public final class SummaryCallback implements ResponseCallback {
    public final EventTapListener presenter;
    public final int kind;

    public SummaryCallback(EventTapListener presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus status, String message, String description) {
        if (kind == 5 && status == ServerStatus.OK && response != null) {
            JSONObject data = response.optJSONObject("data");
            presenter.actionResult.setValue(data == null ? new JSONObject() : data);
        }
    }
}
