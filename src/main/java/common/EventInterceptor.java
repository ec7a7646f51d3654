package common;

/**
 * Holds the delayed pause of the measurement host (owner) while it waits: a resume that comes
 * before it runs removes it from the host's handler.
 */
public final class EventInterceptor {
    public final Object owner;
    public Object pendingTask;

    public EventInterceptor(Object owner) {
        this.owner = owner;
    }
}
