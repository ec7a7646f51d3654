package com.bumptech.glide.manager;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.member.MessageManager;

/**
 * The answer of message/inbox/bucket (it only kept the library's package): a good answer is parsed
 * into the manager's thread lists under the request's two filters, then the services counted in
 * use for the request are released.
 */
public final class a_2 implements ResponseCallback {
    public final MessageManager manager;
    public final boolean isJob;
    public final boolean isTextMessage;

    public a_2(MessageManager manager, boolean isJob, boolean isTextMessage) {
        this.manager = manager;
        this.isJob = isJob;
        this.isTextMessage = isTextMessage;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus status, String key, String accessToken) {
        if (status == ServerStatus.OK) {
            this.manager.parseThreads(response, this.isJob, this.isTextMessage);
        }
        MessageManager.stopServicesIfUnused(this.manager);
    }
}
