package app.logsync;

/**
 * Level of a log entry; the stored and uploaded form is the constant's name.
 */
public enum LogLevel {
    INFO,
    SEVERE
}
