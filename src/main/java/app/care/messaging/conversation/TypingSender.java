package app.care.messaging.conversation;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;

/**
 * Tells the server that the member is typing in a thread, so the other member's conversation can show the
 * typing indicator. The conversation calls it on a keystroke and again every five seconds while typing goes on.
 */
public final class TypingSender {
    private static final TypingSender INSTANCE = new TypingSender();
    private final RequestQueue queue = new RequestQueue();

    public static TypingSender get() {
        return INSTANCE;
    }

    /** Posts message/typing with the thread and the member written to; nothing is done with the answer. */
    public void sendTyping(String threadId, String toMemberId) {
        ServerRequest request = new ServerRequest("message/typing", 0);
        request.addStringParam("threadId", threadId);
        request.addStringParam("toMemberId", toMemberId);
        request.send(queue, (json, status, title, message) -> {
        });
    }
}
