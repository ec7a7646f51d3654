package app.core.sdk.model.inbox;

/** What a message thread is about, as the server names it; an unknown or missing name is NONE. */
public enum ThreadContext {
    NONE("NONE"),
    CONNECTIONS("CONNECTIONS"),
    JOB("JOB"),
    BOOKING("BOOKING");

    public final String value;

    ThreadContext(String value) {
        this.value = value;
    }

    public static ThreadContext fromValue(String value) {
        for (ThreadContext context : values()) {
            if (context.value.equalsIgnoreCase(value)) {
                return context;
            }
        }
        return NONE;
    }
}
