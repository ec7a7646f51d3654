package app.member;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerStatus;

/**
 * What a login or enrollment answer hands to the account sync (ApiResponseHandler.requestAccountSync):
 * once the account has been fetched, the status goes on to the caller's StatusCallback.
 */
public final class AccountSyncCallback implements StatusCallback {
    public final MemberSessionHandler handler;
    public final SessionContext session;
    public final RequestQueue queue;
    public final StatusCallback callback;

    public AccountSyncCallback(MemberSessionHandler handler, SessionContext session, RequestQueue queue, StatusCallback callback) {
        this.handler = handler;
        this.session = session;
        this.queue = queue;
        this.callback = callback;
    }

    @Override
    public void onStatus(ServerStatus result, String errorStatus) {
        this.callback.onStatus(result, errorStatus);
    }
}
