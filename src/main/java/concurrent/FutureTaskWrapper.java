/*
 * The done hook backs up result posting. WorkerCallable.call sets the task's taskInvoked flag when
 * it starts and posts its own result, so done posts only while that flag is still false.
 */
package concurrent;

import app.attribute.result.AsyncTaskBase;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future of an AsyncTaskBase (kind 1): when the worker never ran, its result is still posted.
 */
public final class FutureTaskWrapper extends FutureTask<Object> {
    public final AsyncTaskBase task;
    public final int kind;

    public FutureTaskWrapper(AsyncTaskBase task, Callable<Object> callable, int kind) {
        super(callable);
        this.task = task;
        this.kind = kind;
    }

    @Override
    protected final void done() {
        try {
            Object result = get();
            // The future has completed, so get returns without waiting.
            if (!task.taskInvoked.get()) {
                WorkerCallable.postResult(task, result);
            }
        } catch (InterruptedException e) {
            // This restores the thread's interrupt flag and posts nothing.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // This rethrows the callable's original cause.
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            // If the task is cancelled before the callable sets the flag, it still gets a null
            // result.
            if (!task.taskInvoked.get()) {
                WorkerCallable.postResult(task, null);
            }
        }
    }
}
