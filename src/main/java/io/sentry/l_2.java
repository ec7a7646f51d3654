package io.sentry;

import analytics3.BufferedEventSink;
import analytics3.FlushJob;

import java.util.TimerTask;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Timer task of the app's internal log; kind 2 is the log sink's periodic flush, which
 * LifecycleAction schedules every 10 s while the app is in the foreground.
 */
public final class l_2 extends TimerTask {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BufferedEventSink sink = (BufferedEventSink) this.target;
        BuildersKt.launch(sink.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlushJob(sink, true, null));
    }
}
