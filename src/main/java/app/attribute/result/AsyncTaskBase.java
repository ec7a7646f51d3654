/*
 * Base for one-shot background tasks. execute throws unless the task is still PENDING; otherwise
 * it marks the task RUNNING, hands its arguments to the worker and submits the wrapping future to
 * a shared thread pool. Subclasses compute in doInBackground, and ResultHandler later calls
 * onPostExecute with the result unless cancelled is set.
 */
package app.attribute.result;

import concurrent.FutureTaskWrapper;
import concurrent.WorkerCallable;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTaskBase {
    public static final ResultHandler mainHandler;
    /**
     * Pool size follows the processor count: 4 processors give 5 core and 9 maximum threads. Extra
     * threads start only once the 128-slot queue is full, and when those are full too, execute is
     * rejected.
     */
    public static volatile ThreadPoolExecutor executor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors() + 1, (Runtime.getRuntime().availableProcessors() * 2) + 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue(128), new NamedThreadFactory(0));
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final WorkerCallable worker = new WorkerCallable(this);
    public final FutureTaskWrapper taskFuture = new FutureTaskWrapper(this, worker, 1);
    public volatile TaskStatus status = TaskStatus.PENDING;

    static {
        ResultHandler resultHandler;
        // The no-argument Handler constructor binds to the Looper of the thread that first
        // initialises this class, so that thread must have one.
        resultHandler = new ResultHandler(0);
        mainHandler = resultHandler;
    }

    public abstract Object doInBackground(Object... objArr);

    public abstract void onPostExecute(Object obj);

    public final void execute(Object... objArr) {
        if (this.status != TaskStatus.PENDING) {
            switch (this.status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        this.status = TaskStatus.RUNNING;
        this.worker.mParams = objArr;
        executor.execute(this.taskFuture);
    }

}
