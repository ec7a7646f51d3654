/*
 * Wraps a ThreadPoolExecutor and forwards every ExecutorService call, toString included, to it
 * unchanged. Blocking, rejection, exceptions and the returned futures are therefore exactly the
 * pool's own, and all of this class's behaviour comes from that pool. Shutdown through the wrapper
 * shuts down the wrapped pool itself.
 */
package app.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds converted by TimeUnit to milliseconds, giving 10000.
     */
    public static final long defaultTimeoutMillis = TimeUnit.SECONDS.toMillis(10);
    public static volatile int instanceCount = 0;
    public final ExecutorService delegate;

    public DelegatingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = threadPoolExecutor;
    }

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(j, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        // Running and queued tasks still finish, but the pool turns away new tasks from this
        // point.
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        // Interrupts running tasks without waiting for them and returns the queued tasks that
        // never started.
        return this.delegate.shutdownNow();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        // Blocks until every task has finished; futures come back in the collection's iteration
        // order.
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        // Returns the result of one task that completed without throwing; if every task throws, an
        // ExecutionException is raised.
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final Future submit(Runnable runnable) {
        // An exception thrown by the runnable is captured in the returned future, not passed to
        // the thread's uncaught handler.
        return this.delegate.submit(runnable);
    }

    @Override
    public final List invokeAll(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException {
        // Tasks still unfinished when the timeout expires are cancelled, and their futures report
        // cancellation.
        return this.delegate.invokeAll(collection, j, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, j, timeUnit);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        // On success the future yields the given object instead of null.
        return this.delegate.submit(runnable, obj);
    }

    @Override
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }
}
