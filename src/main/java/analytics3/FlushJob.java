package analytics3;

import java.util.Iterator;

import app.logsync.LogBatchScheduler;
import app.logsync.SyncConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * The log sink's flush, launched on its scope: each of the sink's log stores hands its pending
 * entries to its batch scheduler (force sends them even when fewer than a full batch wait), which
 * reads and marks them in the log database off the main thread (the IO dispatcher).
 */
public final class FlushJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BufferedEventSink sink;
    public final boolean force;
    private Iterator stores;
    private int label;

    public FlushJob(BufferedEventSink sink, boolean force, Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
        this.force = force;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FlushJob(sink, force, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FlushJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        if (label == 0) {
            label = 1;
            stores = sink.sinks.iterator();
        }
        // Resumed after a scheduler suspended: carry on with the next store.
        while (stores.hasNext()) {
            SyncConfig config = (SyncConfig) stores.next();
            Object result = BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<? super Boolean>, Object>)
                    (scope, continuation) -> new LogBatchScheduler(config, force).schedule(continuation), this);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
