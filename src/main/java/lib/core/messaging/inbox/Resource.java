package lib.core.messaging.inbox;

import app.attribute.result.ServerStatus;

/** How a request of the compose screen ended: the server's status and message, and what it answered. */
public final class Resource {
    public final ServerStatus status;
    public final String message;
    public final Object value;

    public Resource(ServerStatus status, String message, Object value) {
        this.status = status;
        this.message = message;
        this.value = value;
    }
}
