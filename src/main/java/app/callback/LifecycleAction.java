/*
 * Runs one of three callbacks, chosen by kind, when invoked as a no-argument function, casting the
 * wrapped context to the type that branch needs. Kinds 0 and 1 share the event sink in
 * SinkHolder.sink. Kind 1 starts a repeating timer on it while it is flushing. Kind 0 cancels and
 * clears that timer, then launches a FlushJob on the sink's coroutine scope. Any other kind
 * reports the activity as fully drawn.
 */
package app.callback;

import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;

import com.drarivia.android.careview.CareApplication;

import io.sentry.l_2;

import java.util.Timer;

import analytics3.BufferedEventSink;
import analytics3.EventSink;
import analytics3.FlushJob;
import analytics3.SinkHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LifecycleAction implements Function0 {
    public final int kind;
    public final ContextWrapper wrapper;

    public LifecycleAction(ContextWrapper contextWrapper, int kind) {
        this.kind = kind;
        this.wrapper = contextWrapper;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ContextWrapper contextWrapper = this.wrapper;
        switch (kind) {
            case 0:
                CareApplication careApplication = (CareApplication) contextWrapper;
                // getClass() only forces a NullPointerException on a null wrapper; the cast above
                // already throws ClassCastException if kind 0 or 1 gets a context that is not a
                // CareApplication.
                careApplication.getClass();
                EventSink eventSink = SinkHolder.sink;
                if (eventSink != null) {
                    BufferedEventSink bufferedEventSink = (BufferedEventSink) eventSink;
                    Timer flushTimer = bufferedEventSink.flushTimer;
                    if (flushTimer != null) {
                        flushTimer.cancel();
                    }
                    // Cancelling first stops the running schedule, and clearing the field leaves
                    // room for a later kind 1 call to install a fresh timer.
                    bufferedEventSink.flushTimer = null;
                    FlushJob flushJob = new FlushJob(bufferedEventSink, true, null);
                    BuildersKt.launch(bufferedEventSink.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, flushJob);
                    return null;
                }
                // Reached only when the sink singleton was never set; the throw null that follows
                // cannot run because this call always throws.
                Intrinsics.throwUninitializedPropertyAccessException("SINGLETON");
                throw null;
            case 1:
                CareApplication careApplication2 = (CareApplication) contextWrapper;
                careApplication2.getClass();
                EventSink eventSink2 = SinkHolder.sink;
                if (eventSink2 != null) {
                    BufferedEventSink bufferedEventSink = (BufferedEventSink) eventSink2;
                    // No timer is started unless the sink's flushing flag is already set.
                    if (bufferedEventSink.flushing.get()) {
                        Timer timer = new Timer("internal_log_timer");
                        bufferedEventSink.flushTimer = timer;
                        // The first run comes 10,000 ms after scheduling, then every 10,000 ms
                        // until kind 0 cancels the timer.
                        timer.schedule(new l_2(bufferedEventSink, 2), 10000L, 10000L);
                    }
                    return null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("SINGLETON");
                throw null;
            default:
                // Every kind other than 0 and 1 lands here, so the wrapper must then be a
                // ComponentActivity.
                ComponentActivity activity = (ComponentActivity) contextWrapper;
                activity.reportFullyDrawn();
                return null;
        }
    }
}
