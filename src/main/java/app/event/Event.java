package app.event;

import java.util.Map;

/**
 * An event to send: the transport it is for, its wall and uptime clocks, its payload, an optional
 * code and its metadata.
 */
public final class Event {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final EncodedPayload payload;
    public final Integer code;
    public final Map<String, String> metadata;

    public Event(String transportName, long eventMillis, long uptimeMillis, EncodedPayload payload, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.payload = payload;
        this.code = code;
        this.metadata = metadata;
    }
}
