/*
 * Kotlin coroutine frame for CareOneTimeWorkRequest.doWork. It holds the value delivered on resume
 * plus a label word, and re-enters doWork with itself when resumed.
 */
package app.logs;

import com.drarivia.sdk.general.logger.worker.CareOneTimeWorkRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkContinuation extends ContinuationImpl {
    public int labelBits;
    public Object result;
    public final CareOneTimeWorkRequest this$0;

    public WorkContinuation(CareOneTimeWorkRequest careOneTimeWorkRequest, Continuation continuation) {
        super(continuation);
        this.this$0 = careOneTimeWorkRequest;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed, so doWork reuses this frame instead of
        // creating a new one.
        this.labelBits |= Integer.MIN_VALUE;
        return this.this$0.doWork(this);
    }
}
