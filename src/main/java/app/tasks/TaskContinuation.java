package app.tasks;

import com.google.android.gms.tasks.Task;

/**
 * Runs when a task completes and gives the result (often another task) of the work chained to it.
 */
public interface TaskContinuation<T, R> {
    R chainTasks(Task<T> task);
}
