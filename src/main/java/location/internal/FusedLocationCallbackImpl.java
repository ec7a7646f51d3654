/*
 * Holds the state FusedLocationCallbackStub dispatches on: a type selector, the task to settle,
 * and a type-specific listener or result value.
 */
package location.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class FusedLocationCallbackImpl extends FusedLocationCallbackStub
{
    public FusedLocationCallbackImpl(TaskCompletionSource completionSource, CallbackStub callback, int type) {
        this.type = type;
        this.callback = completionSource;
        this.listener = callback;
    }

    /**
     * This form always uses type 1, so on a code-1 transaction the stub hands this value to the
     * task as its result.
     */
    public FusedLocationCallbackImpl(Boolean value, TaskCompletionSource taskSource)
    {
        type = 1;
        this.listener = value;
        this.callback = taskSource;
    }

    public final int type;
    public final TaskCompletionSource callback;
    public final Object listener;
}
