/*
 * Immutable event pairing a non-null payload with a non-null Priority; equality, hashing and text
 * all use both fields.
 */
package app.transport;

public final class TransportEvent {
    public final Object payload;
    public final Priority priority;

    public TransportEvent(Object payload, Priority priority) {
        // The payload is checked before the priority, so when both are null the exception message
        // names the payload.
        if (payload != null) {
            this.payload = payload;
            if (priority != null) {
                this.priority = priority;
                return;
            }
            throw new NullPointerException("Null priority");
        }
        throw new NullPointerException("Null payload");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportEvent) {
            TransportEvent transportEvent = (TransportEvent) obj;
            // Priorities are enum constants, so equals here is identity; payloads use their own
            // equals.
            if (this.payload.equals(transportEvent.payload) && this.priority.equals(transportEvent.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // XORs the payload hash with a fixed constant, multiplies by 1000003, then XORs in the
        // priority hash. Because it uses the same two fields as equals, equal events hash alike.
        return ((this.payload.hashCode() ^ 0xd5009d89) * 1000003) ^ this.priority.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // The code part is printed as the literal text null; only the payload and the priority
        // vary.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
