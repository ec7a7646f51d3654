package qc;

import android.util.Log;

/**
 * Static logging helpers merged into one class; d0 writes a warning line under the given tag.
 */
public final class g0_2 {
    private g0_2() {
    }

    public static void d0(String tag, String message) {
        Log.w(tag, message);
    }
}
