package app.logsync;

/**
 * What the log sink takes in and LogEventMapper turns into a stored row; LogRecord is the one kind.
 */
public interface LogRepository {
}
