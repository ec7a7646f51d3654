package app.logsync;

/**
 * One log entry as handed to the log sink.
 */
public final class LogRecord implements LogRepository {
    public final LogEntry entry;

    public LogRecord(LogEntry entry) {
        this.entry = entry;
    }
}
