package selection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the measurement library's install-referrer receiver, which MasterReferrerReceiver runs (kind 1) before
 * the app's own handling: the served measurement library (22.1.0) has no install-referrer receiver any more, so this
 * one reaches nothing.
 */
public final class ReferrerHandler extends BroadcastReceiver {
    public final int kind;

    public ReferrerHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The library would report the referrer to its service; there is none here.
    }
}
