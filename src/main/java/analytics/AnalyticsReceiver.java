/*
 * Abstract broadcast receiver base carrying one class-wide Boolean flag, initially null.
 */
package analytics;

import android.content.BroadcastReceiver;

public abstract class AnalyticsReceiver extends BroadcastReceiver {
    public static Boolean enabled;
}
