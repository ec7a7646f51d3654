package analytics2;

import android.util.Log;

/**
 * A part of the analytics container; its log lines go to the platform log under "GAv4".
 */
public abstract class AnalyticsComponent {
    public final FreeGatedInfo container;

    public AnalyticsComponent(FreeGatedInfo container) {
        this.container = container;
    }

    public final void logMessage(String message) {
        Log.v("GAv4", message);
    }

    public final void warn(String message, Object value) {
        Log.w("GAv4", value == null ? message : message + ": " + value);
    }
}
