package com.drarivia.sdk.requests;

import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerRequest;
import network.CareRequestGroup;

/** The session's requests. */
public final class SessionRequests {
    private static final SessionRequests INSTANCE = new SessionRequests();

    public static SessionRequests getInstance() {
        return INSTANCE;
    }

    /** Asks the server for the signed-in member's session again (mobile/refreshSession). */
    public void fetch(CareRequestGroup group, ResponseCallback callback) {
        new ServerRequest("mobile/refreshSession", 1).send(new RequestQueue(), callback);
    }

    /** The same instance, as the provider sign-up reaches it. */
    public static SessionRequests singleton() {
        return INSTANCE;
    }

    /** Asks the server for the signed-in member's session again (mobile/refreshSession), on the given queue. */
    public void refreshMember(RequestQueue queue, ResponseCallback callback) {
        new ServerRequest("mobile/refreshSession", 1).send(queue, callback);
    }
}
