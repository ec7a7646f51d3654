package analytics2;

import android.content.Context;

/**
 * The analytics container its parts are built on: the context they work in and the shared tracker
 * state (TrackerState) they report to.
 */
public final class FreeGatedInfo {
    public final Context context;
    public Object trackerState;

    public FreeGatedInfo(Context context) {
        this.context = context;
    }
}
