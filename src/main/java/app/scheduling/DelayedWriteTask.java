/*
 * Packs three deferred actions into one class. kind picks the action, and the three Object fields
 * are cast to the types that action needs, so only the method matching the constructor and kind
 * used will work. The Uploader constructor sets kind 0 for get, which bumps attempt counts in the
 * event store and records the next request time. schedule puts a Callable (kind 1) or a Runnable
 * (any other kind) on a DelegatingScheduler's executor. handle opens a native session from two
 * strings, millis and SessionData.
 */
package app.scheduling;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.attribute2.IncrementalValueListener;

import deferred.DeferredHandler;
import deferred.DeferredProvider;

import executors.CallableTask;
import executors.DelegatingScheduler;
import executors.RunnableTask;
import executors.ScheduledTask;

import model.SessionData;

import provider.ValueProvider;

import runtime.TransportContext;

import bg.DeferredNativeSessionController;
import sessions.NativeSessionController;

import storage.NextRequestTimeRecorder;
import storage.TaskExecutor;

import time.DefaultClock;

import widgets.TypedHolder;

public final class DelayedWriteTask implements ValueProvider, ScheduledTask, DeferredHandler {
    public final int kind;

    public final Object target;

    public final Object payload;

    public final Object extra;

    public final long millis;

    /**
     * j is the delay that get adds to the uploader's clock time.
     */
    public DelayedWriteTask(Uploader uploader, Iterable iterable, TransportContext transportContext, long j) {
        this.kind = 0;
        this.target = uploader;
        this.payload = iterable;
        this.extra = transportContext;
        this.millis = j;
    }

    public DelayedWriteTask(Object obj, Object obj2, long j, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
        this.millis = j;
        this.extra = obj3;
    }

    @Override
    public final ScheduledFuture schedule(TypedHolder typedHolder) {
        switch (this.kind) {
            case 1: {
                DelegatingScheduler delegate = (DelegatingScheduler) this.target;
                Callable callable = (Callable) this.payload;
                TimeUnit timeUnit = (TimeUnit) this.extra;
                // In this case target must be a DelegatingScheduler, payload a Callable, and extra
                // the TimeUnit in which millis is read.
                return delegate.executor.schedule(new CallableTask(delegate, callable, typedHolder), this.millis, timeUnit);
            }
            default: {
                DelegatingScheduler delegate2 = (DelegatingScheduler) this.target;
                Runnable runnable = (Runnable) this.payload;
                TimeUnit timeUnit2 = (TimeUnit) this.extra;
                // Every kind other than 1, including 0, takes this Runnable path.
                return delegate2.executor.schedule(new RunnableTask(delegate2, runnable, typedHolder, 2), this.millis, timeUnit2);
            }
        }
    }

    @Override
    public final Object get() {
        Uploader uploader = (Uploader) this.target;
        Iterable iterable = (Iterable) this.payload;
        TransportContext transportContext = (TransportContext) this.extra;
        TaskExecutor taskExecutor = (TaskExecutor) uploader.eventStore;
        // An empty batch skips the update, so only the next request time is recorded.
        if (iterable.iterator().hasNext()) {
            String j = TaskExecutor.joinIds(iterable);
            // The count query reports, per transport name, the events that have reached 16 or more
            // attempts.
            taskExecutor.execute(new IncrementalValueListener(taskExecutor, "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + j, "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", 5));
        }
        // For example, a clock time of 1000 and millis of 500 record 1500 for this transport
        // context.
        long nextTime = ((DefaultClock) uploader.clock).getTime() + this.millis;
        taskExecutor.execute(new NextRequestTimeRecorder(nextTime, transportContext));
        return null;
    }

    @Override
    public final void handle(DeferredProvider sessionProvider) {
        ((DeferredNativeSessionController) ((NativeSessionController) sessionProvider.get())).openNativeSession((String) this.target, (String) this.payload, this.millis, (SessionData) this.extra);
    }
}
