/*
 * Keeps the resume state of AuthFlowCollector.emit: invokeSuspend saves the incoming result, sets
 * the sign bit of label (1 becomes -2147483647) and calls emit again with a null value and itself.
 */
package app.messaging;

import app.auth.AuthFlowCollector;

public final class EmitContinuation extends vj.c_2 {
    public final AuthFlowCollector collector;
    public int label;
    public Object result;

    public EmitContinuation(AuthFlowCollector collector, tj.f_2 completion) {
        this.collector = collector;
        super(completion);
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
