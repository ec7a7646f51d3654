package events;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

/**
 * Hands one analytics event (name, time, parameters) to its receiver on the executor it was
 * posted to.
 */
public final class EventRunnable implements Runnable {
    public final Context context;
    public final AnalyticsEventReceiver receiver;
    public final String name;
    public final long timestampInMillis;
    public final Bundle params;

    public EventRunnable(Context context, AnalyticsEventReceiver receiver, String name, long timestampInMillis, Bundle params) {
        this.context = context;
        this.receiver = receiver;
        this.name = name;
        this.timestampInMillis = timestampInMillis;
        this.params = params;
    }

    @Override
    public final void run() {
        receiver.onEvent(name, params);
    }
}
