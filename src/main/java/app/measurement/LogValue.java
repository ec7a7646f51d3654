package app.measurement;

/**
 * A value put in a measurement log line; an app id is marked so the log shows where it came from.
 */
public final class LogValue {
    public final String value;

    public LogValue(String value) {
        this.value = value;
    }

    public final String toString() {
        return this.value;
    }
}
