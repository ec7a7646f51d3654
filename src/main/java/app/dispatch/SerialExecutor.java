/*
 * Runs submitted tasks one at a time on a backing executor. execute wraps each command in a
 * TaskDispatcher, queues it under the lock, and starts it only when no task is active.
 * scheduleNext takes the next queued wrapper, records it as active and hands it to the backing
 * executor. A task that arrives while another is active waits in the queue until scheduleNext is
 * called again, and active returns to null only when scheduleNext finds the queue empty.
 */
package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class SerialExecutor implements Executor {
    public Runnable active;
    public final int mode;
    public final Object lock;
    public final ArrayDeque tasks;
    public final Executor executor;

    public SerialExecutor(Executor executor, int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 1:
                // Mode 1 rejects a null executor with NullPointerException; the default mode
                // stores whatever it is given.
                Intrinsics.checkNotNullParameter(executor, "executor");
                this.executor = executor;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                break;
            default:
                this.lock = new Object();
                this.tasks = new ArrayDeque();
                this.executor = executor;
                break;
        }
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                synchronized (lock) {
                    ArrayDeque tasks = this.tasks;
                    tasks.add(new TaskDispatcher(this, 0, command));
                    Runnable runnable = this.active;
                    if (runnable == null) {
                        // scheduleNext takes the same lock again, which the holding thread may do
                        // because Java monitors are reentrant.
                        scheduleNext();
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(command, "command");
                synchronized (lock) {
                    ArrayDeque tasks = this.tasks;
                    tasks.offer(new TaskDispatcher(this, command));
                    Runnable runnable = this.active;
                    if (runnable == null) {
                        scheduleNext();
                    }
                }
                break;
        }
    }

    public final void scheduleNext() {
        switch (this.mode) {
            case 0:
                synchronized (lock) {
                    ArrayDeque tasks = this.tasks;
                    Runnable runnable = (Runnable) tasks.poll();
                    active = runnable;
                    if (runnable != null) {
                        executor.execute(runnable);
                    }
                }
                break;
            default:
                synchronized (lock) {
                    ArrayDeque tasks = this.tasks;
                    Object poll = tasks.poll();
                    Runnable runnable = active = (Runnable) poll;
                    if (poll != null) {
                        executor.execute(runnable);
                    }
                }
                break;
        }
    }
}
