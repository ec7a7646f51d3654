/*
 * Picks a flag value once, at class load, from the running SDK level.
 */
package ipc;

import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int mutabilityFlag;

    static {
        // On S and later the value is nonzero; on earlier releases it is 0, so OR-ing it into
        // other flags changes nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mutabilityFlag = 33554432;
        } else {
            mutabilityFlag = 0;
        }
    }
}
