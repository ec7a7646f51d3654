package analytics3;

import java.util.Iterator;

import app.logsync.LogPurgeJob;
import app.logsync.LogRecord;
import app.logsync.SyncConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * One log entry handed to the log sink, launched on its scope: each of the sink's log stores keeps
 * the entry (LogPurgeJob hands it, as a row of the store's type, to the store's log table).
 */
public final class o_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BufferedEventSink sink;
    public final LogRecord event;
    private Iterator stores;
    private int label;

    public o_2(BufferedEventSink sink, LogRecord event, Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
        this.event = event;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new o_2(sink, event, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((o_2) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        if (label == 0) {
            label = 1;
            stores = sink.sinks.iterator();
        }
        // Resumed after a store suspended: carry on with the next store.
        while (stores.hasNext()) {
            Object result = new LogPurgeJob((SyncConfig) stores.next(), event).purge(this);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
