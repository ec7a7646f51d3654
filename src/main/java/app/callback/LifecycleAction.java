package app.callback;

import android.content.ContextWrapper;

import com.drarivia.android.careview.CareApplication;

import io.sentry.l_2;

import java.util.Timer;

import analytics3.BufferedEventSink;
import analytics3.EventSink;
import analytics3.FlushJob;
import analytics3.SinkHolder;

import ak.a_2;

public final class LifecycleAction implements a_2 {
    public final int kind;
    public final ContextWrapper wrapper;

    public LifecycleAction(ContextWrapper contextWrapper, int kind) {
        this.kind = kind;
        this.wrapper = contextWrapper;
    }

    /**
     * Case 0 stops the periodic flush timer and starts one final flush. Case 1 restarts the timer
     * only while a flush is in progress. Any other kind reports the activity as fully drawn.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        ContextWrapper contextWrapper = this.wrapper;
        switch (kind) {
            case 0:
                // For kinds 0 and 1 the wrapper must be a CareApplication, otherwise the cast
                // throws ClassCastException.
                CareApplication careApplication = (CareApplication) contextWrapper;
                int clinit = CareApplication.$r8$clinit;
                careApplication.getClass();
                EventSink eventSink = SinkHolder.sink;
                if (eventSink != null) {
                    BufferedEventSink bufferedEventSink = (BufferedEventSink) eventSink;
                    Timer flushTimer = bufferedEventSink.flushTimer;
                    if (flushTimer != null) {
                        flushTimer.cancel();
                    }
                    // Clearing the field after cancel lets case 1 create a fresh Timer, because a
                    // cancelled Timer cannot be scheduled again.
                    bufferedEventSink.flushTimer = null;
                    FlushJob flushJob = new FlushJob(bufferedEventSink, true, null);
                    fc.b_2.n(bufferedEventSink.scope, null, null, flushJob, 3);
                    return null;
                }
                // Cases 0 and 1 both throw here when SinkHolder.sink has not been set.
                tc.b_2.J0("SINGLETON");
                throw null;
            case 1:
                CareApplication careApplication2 = (CareApplication) contextWrapper;
                int clinit2 = CareApplication.$r8$clinit;
                careApplication2.getClass();
                EventSink eventSink2 = SinkHolder.sink;
                if (eventSink2 != null) {
                    BufferedEventSink bufferedEventSink = (BufferedEventSink) eventSink2;
                    if (bufferedEventSink.flushing.get()) {
                        Timer timer = new Timer("internal_log_timer");
                        bufferedEventSink.flushTimer = timer;
                        // The first run is after 10 s and later runs repeat every 10 s.
                        timer.schedule(new l_2(bufferedEventSink, 2), 10000L, 10000L);
                    }
                    return null;
                }
                tc.b_2.J0("SINGLETON");
                throw null;
            default:
                androidx.activity.k_2 activity = (androidx.activity.k_2) contextWrapper;
                int activityClinit = androidx.activity.k_2.z;
                activity.reportFullyDrawn();
                return null;
        }
    }
}
