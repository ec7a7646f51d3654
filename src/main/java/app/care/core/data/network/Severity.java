package app.care.core.data.network;

/** How a server call ended: OK, or how badly it failed. */
public enum Severity {
    OK,
    WARNING,
    ERROR,
    FATAL
}
