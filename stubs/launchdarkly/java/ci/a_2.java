package ci;

import android.util.Log;

/**
 * Stand-in for LaunchDarkly's logging LDLogAdapter.Channel (the SDK is not served here): writes to
 * the Android log under its name, at or above its lowest level; "{}" in a format takes the argument.
 */
public class a_2 {
    final String name;
    final c_2 lowest;

    public a_2(String name, c_2 lowest) {
        this.name = name;
        this.lowest = lowest;
    }

    /** log(level, format, argument) */
    public void b(c_2 level, String format, Object arg) {
        if (level.ordinal() < lowest.ordinal() || level == c_2.NONE) {
            return;
        }
        String message = format.replace("{}", String.valueOf(arg));
        switch (level) {
            case DEBUG: Log.d(name, message); break;
            case INFO: Log.i(name, message); break;
            case WARN: Log.w(name, message); break;
            default: Log.e(name, message); break;
        }
    }
}
