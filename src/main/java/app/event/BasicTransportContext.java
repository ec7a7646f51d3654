package app.event;

import app.transport.Priority;

/**
 * Transport context with its backend name, priority and optional extras.
 */
public final class BasicTransportContext extends TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public BasicTransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
