package api;

import com.google.android.gms.tasks.Task;

/**
 * Turns a finished task into its result.
 */
public interface ResponseHandler {
    Object awaitResult(Task task);
}
