/*
 * Accepts file names by a full regex match in mode 0, where pattern must hold a Pattern, or in any
 * other mode by whether the name contains ".log".
 */
package app.thread;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class LogFileFilter implements FilenameFilter {
    public final int mode;
    public final Object pattern;

    public LogFileFilter(Object obj, int i) {
        this.mode = i;
        this.pattern = obj;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.mode) {
            case 0:
                // matches() needs the whole name to fit the pattern, so the regex log rejects the
                // name a.log.
                return ((Pattern) this.pattern).matcher(str).matches();
            default:
                // A substring test, not a suffix test, so "app.log.1" is accepted too.
                return str.contains(".log");
        }
    }
}
