/*
 * ResponseCallback that passes each server response to ActionAttributeHandler.handleResponse,
 * together with the stored ResultListener and the current member id.
 */
package app.member;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.db.ActionAttributeHandler;

public final class GuidelinesClickListener implements ResponseCallback {

    public final ResultListener callback;
    public final int kind;

    public GuidelinesClickListener(int i, ResultListener resultListener) {
        this.kind = i;
        this.callback = resultListener;
    }

    @Override // app.attribute.result.ResponseCallback
    public final void onResponse(JSONObject response, ServerStatus serverStatus, String str, String responseAction) {
        // Both branches make the identical call, so the kind given at construction does not change
        // the outcome.
        switch (this.kind) {
            case 0:
                // The member id is read from SessionState when the response arrives, not at
                // construction. The true argument is passed on every call.
                ActionAttributeHandler.handleResponse(response, serverStatus, responseAction, true, ((SessionState) SessionState.getInstance()).getMemberId(), this.callback);
                return;
            default:
                ActionAttributeHandler.handleResponse(response, serverStatus, responseAction, true, ((SessionState) SessionState.getInstance()).getMemberId(), this.callback);
                return;
        }
    }

}
