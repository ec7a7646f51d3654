package app.care.messaging.conversation;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/** The answer to blocking the thread's other member: once kept, the thread shows it blocked. */
public final class BlockResultListener implements ResponseCallback {
    private final MessageThread thread;

    public BlockResultListener(MessageThread thread) {
        this.thread = thread;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String title, String message) {
        if (status == ServerStatus.OK && thread != null) {
            thread.setBlocked(true);
        }
    }
}
