package analytics3;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import app.logsync.LogEvent;

/**
 * Sends LogEvents to the sink list through coroutine jobs on its own scope.
 */
public final class BufferedEventSink implements EventSink {
    public final List sinks;
    public Timer flushTimer;
    public final tm.e_2 scope;
    public final AtomicBoolean flushing = new AtomicBoolean(false);

    public BufferedEventSink(List list) {
        this.sinks = list;
        vm.f_2 dispatcher = om.m0_2.a;
        this.scope = ba.b_2.f(((pm.d_2) tm.q_2.a).C.plus(ba.c_2.d()));
    }

    public final void dispatch(LogEvent event) {
        tm.e_2 scope = this.scope;
        // The first event cancels the pending timer and starts the flush job
        if (this.flushing.compareAndSet(false, true)) {
            Timer timer = this.flushTimer;
            if (timer != null) {
                timer.cancel();
            }
            this.flushTimer = null;
            fc.b_2.n(scope, null, null, new m_2(this, true, null), 3);
        }
        // Runs for every event, including the one that started the flush.
        fc.b_2.n(scope, null, null, new o_2(this, event, null), 3);
    }
}
