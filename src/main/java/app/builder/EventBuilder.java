package app.builder;

import java.util.Map;

import app.event.EncodedPayload;
import app.event.Event;

/**
 * Collects the parts of an event and builds it; the transport name, both clocks and the payload
 * must be set first.
 */
public final class EventBuilder {
    public final int kind;
    public Map<String, String> metadata;
    public String transportName;
    public Long eventMillis;
    public Long uptimeMillis;
    public EncodedPayload payload;
    public Integer code;

    public EventBuilder(int kind) {
        this.kind = kind;
    }

    public void setPayload(EncodedPayload payload) {
        if (payload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        this.payload = payload;
    }

    public Event build() {
        if (transportName == null || eventMillis == null || uptimeMillis == null || payload == null || metadata == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new Event(transportName, eventMillis, uptimeMillis, payload, code, metadata);
    }
}
