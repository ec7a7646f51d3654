/*
 * Sends java.util.logging records to Android's log. Each loggable record gets a tag built from its
 * logger name and an Android priority picked from its level. Any attached throwable is written as
 * a second entry with the same tag and priority.
 */
package app.vision;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

import client.api.Logger2;

/**
 * A {@link Handler} which forwards log statements to the android.util.Log framework.
 */
public final class AndroidLogHandler extends Handler {
    @Override public void close() {
    }

    @Override public void flush() {
    }

    @Override public void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        // A null logger name gives an empty tag. A longer name keeps only its last 30 characters,
        // so a 42-character name loses its first 12.
        String lname = record.getLoggerName() != null ? record.getLoggerName() : "";
        if (lname.length() > 30) {
            lname = lname.substring(lname.length() - 30);
        }
        try {
            int level = record.getLevel().intValue();
            int nlevel;
            // java.util.logging levels: SEVERE = 1000, WARNING = 900, INFO = 800
            if (level >= 1000) {
                // The values 6, 5, 4 and 3 are Android's ERROR, WARN, INFO and DEBUG priorities.
                // CONFIG (700) and all finer levels therefore go to DEBUG.
                nlevel = 6;
            } else if (level >= 900) {
                nlevel = 5;
            } else if (level >= 800) {
                nlevel = 4;
            } else {
                nlevel = 3;
            }
            Log.println(nlevel, lname, record.getMessage());
            if (record.getThrown() != null) {
                Log.println(nlevel, lname,  Log.getStackTraceString( record.getThrown()));
            }
        } catch (RuntimeException e) {
            // A runtime failure while logging, such as a record with no level, goes to Logger2 and
            // does not reach the caller.
            Logger2.error("AndroidLoggingHandler", "Error logging message.", e);
        }
    }
}
