/*
 * Each Channel holds one android.util.Log priority and builds its line by joining the message and
 * arguments with ", " through string concatenation, so a null argument prints as "null". A line is
 * written only when Log.isLoggable allows that priority for the "FA" tag, which by default means
 * INFO and above unless the tag's level is changed on the device.
 */
package app.measurement;

import android.util.Log;

/**
 * The measurement log: one channel per level, each writing to the platform log under "FA".
 */
public final class MeasurementLog {
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel info = new Channel(Log.INFO);
    public final Channel warning = new Channel(Log.WARN);
    /**
     * warn is the same object as warning, not a second channel, so both write at WARN.
     */
    public final Channel warn = this.warning;
    public final Channel error = new Channel(Log.ERROR);

    public static LogValue wrapAppId(String appId) {
        // A null app id stays null, so a line built from it prints "null".
        return appId == null ? null : new LogValue(appId);
    }

    /** One level of the log. */
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public final void log(String message) {
            write(message);
        }

        /**
         * log with an argument, logArg, logWithValue and logCause all build the same shape of
         * line: logArg("Event", 5) writes "Event, 5".
         */
        public final void log(String message, Object arg) {
            write(message + ", " + arg);
        }

        public final void logArg(String message, Object arg) {
            write(message + ", " + arg);
        }

        public final void logArgs(String message, Object first, Object second) {
            write(message + ", " + first + ", " + second);
        }

        public final void logWithValue(String message, Object value) {
            write(message + ", " + value);
        }

        public final void logCause(String message, Throwable cause) {
            write(message + ", " + cause);
        }

        private void write(String line) {
            // For example, verbose writes nothing under the default level, while error does.
            if (Log.isLoggable("FA", this.priority)) {
                Log.println(this.priority, "FA", line);
            }
        }
    }
}
