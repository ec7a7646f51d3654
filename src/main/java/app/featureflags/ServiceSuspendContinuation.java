/*
 * Keeps the progress of FlagDataSource.load across a suspension. On resume it saves the result,
 * sets the top bit of label to mark re-entry, and calls load again with a null first argument and
 * itself.
 */
package app.featureflags;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlagDataSource service;

    public ServiceSuspendContinuation(FlagDataSource flagDataSource, Continuation continuation) {
        super(continuation);
        this.service = flagDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.load(null, this);
    }
}
