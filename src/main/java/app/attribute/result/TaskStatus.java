/*
 * Lifecycle of an AsyncTaskBase: execute moves PENDING to RUNNING, and ResultHandler sets
 * FINISHED.
 */
package app.attribute.result;

public enum TaskStatus {
    PENDING,
    RUNNING,
    FINISHED
}
