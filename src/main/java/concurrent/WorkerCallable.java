/*
 * mParams must be set before the pool runs call, because it goes straight to doInBackground.
 * FutureTaskWrapper shares postResult.
 */
package concurrent;

import app.attribute.result.AsyncTaskBase;
import app.attribute.result.TaskParams;

import java.util.concurrent.Callable;

/**
 * Runs a task's doInBackground on the pool thread and posts its result to the main handler (message 1).
 */
public final class WorkerCallable implements Callable<Object> {
    public final AsyncTaskBase task;
    public Object[] mParams;

    public WorkerCallable(AsyncTaskBase task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        // This is set first, so FutureTaskWrapper.done knows that this call posts the result
        // itself.
        task.taskInvoked.set(true);
        Object result = null;
        try {
            result = task.doInBackground(mParams);
        } catch (Throwable t) {
            // This marks the task cancelled, then rethrows. The finally block still posts, with a
            // null result.
            task.cancelled.set(true);
            throw t;
        } finally {
            // This runs on success and on failure alike.
            postResult(task, result);
        }
        return result;
    }

    public static void postResult(AsyncTaskBase task, Object result) {
        AsyncTaskBase.mainHandler.obtainMessage(1, new TaskParams(task, result)).sendToTarget();
    }
}
