package app.core.messages.compose;

import app.attribute.result.ServerStatus;

/** How a request ended: its status, the server's message, and what it answered (a sent message's thread id). */
public final class RequestState {
    public final ServerStatus status;
    public final String message;
    public final Object data;

    public RequestState(ServerStatus status, String message, Object data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }
}
