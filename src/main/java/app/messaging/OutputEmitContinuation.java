/*
 * Resume state for BaseHandler.emit: invokeSuspend records the result, flags label by setting its
 * sign bit, and re-enters emit with a null value and this continuation.
 */
package app.messaging;

public final class OutputEmitContinuation extends vj.c_2 {
    public final BaseHandler collector;
    public int label;
    public Object result;

    public OutputEmitContinuation(BaseHandler collector, tj.f_2 completion) {
        this.collector = collector;
        super(completion);
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
