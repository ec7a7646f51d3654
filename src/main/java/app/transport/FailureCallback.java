/*
 * Callback that receives the exception from a failed operation.
 */
package app.transport;

public interface FailureCallback {
    void onError(Exception exception);
}
