package app.logsync

/** One log entry as a batch carries it. */
class LogEntryWrapper(val entry: LogEntry)
