package com.google.android.gms.internal.measurement;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.member.SessionState;
import app.member.StatusCallback;

/**
 * The app's response handlers picked by kind: 20 is the answer to MemberSessionHandler.logout,
 * which clears the stored session once the server has ended it and then reports the status.
 */
public final class x4_2 implements ResponseCallback {
    public final Object target;
    public final Object listener;
    public final int kind;
    /** The preferences key of the stored measurement setting this object stands for (DispatchRunnable case 4). */
    public String A;

    public x4_2(Object target, Object listener, int kind) {
        this.target = target;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus serverStatus, String str, String str2) {
        switch (this.kind) {
            case 20:
                if (serverStatus == ServerStatus.OK) {
                    ((SessionState) SessionState.getInstance()).clearSession();
                }
                ((StatusCallback) this.listener).onStatus(serverStatus, str);
                return;
            default:
                throw new AssertionError(this.kind);
        }
    }
}
