package app.text.format.helpers;

import android.util.Log;

/** The debug log of the screens that name it: the message under the tag, after the prefix. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static void log(String separator, String message, String prefix) {
        Log.d(prefix.trim(), prefix + separator + message);
    }
}
