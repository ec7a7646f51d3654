package location.internal;

import tasks.TaskSource;

/**
 * Carries a completion source plus a type-dependent listener value for FusedLocationCallbackStub
 * to use.
 */
public final class FusedLocationCallbackImpl extends FusedLocationCallbackStub
{
    public FusedLocationCallbackImpl(TaskSource completionSource, CallbackStub callback, int type) {
        this.type = type;
        this.callback = completionSource;
        this.listener = callback;
    }

    /**
     * Type 1 stores a Boolean that becomes the task's result on success.
     */
    public FusedLocationCallbackImpl(Boolean value, TaskSource taskSource)
    {
        type = 1;
        this.listener = value;
        this.callback = taskSource;
    }

    public final int type;
    public final TaskSource callback;
    public final Object listener;
}
