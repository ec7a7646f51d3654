/*
 * Same resume state as EmitContinuation for the same collector type: invokeSuspend stores the
 * result, ORs Integer.MIN_VALUE into label so it turns negative, and re-enters
 * collector.emit(null, this).
 */
package app.messaging;

import app.auth.AuthFlowCollector;

public final class FlowEmitContinuation extends vj.c_2 {
    public final AuthFlowCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(AuthFlowCollector collector, tj.f_2 completion) {
        this.collector = collector;
        super(completion);
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
