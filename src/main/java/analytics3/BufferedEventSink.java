/*
 * Queues analytics log records as jobs in a coroutine scope tied to the main dispatcher. dispatch
 * launches a FlushJob only on the call that moves the shared flushing flag from false to true, and
 * cancels any pending flushTimer at that point. Every call also launches a separate job that
 * carries the record.
 */
package analytics3;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import app.logsync.LogRecord;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

public final class BufferedEventSink implements EventSink {
    public final List sinks;
    public Timer flushTimer;
    public final CoroutineScope scope;
    public final AtomicBoolean flushing = new AtomicBoolean(false);

    public BufferedEventSink(List list) {
        this.sinks = list;
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // Main.immediate runs a launched job right away when the caller is already on the main
        // thread, and SupervisorJob stops one failing child from cancelling the scope or its
        // siblings.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.getImmediate().plus(SupervisorKt.SupervisorJob(null)));
    }

    public final void dispatch(LogRecord event) {
        CoroutineScope scope = this.scope;
        // The first event cancels the pending timer and starts the flush job
        if (this.flushing.compareAndSet(false, true)) {
            Timer timer = this.flushTimer;
            if (timer != null) {
                timer.cancel();
            }
            this.flushTimer = null;
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlushJob(this, true, null));
        }
        // This is launched after the flush job, so on the main thread the flush job starts first.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new o_2(this, event, null));
    }
}
