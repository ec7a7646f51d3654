/*
 * Resume state for FrameHandler's static start, with the same stateA and stateZ slots as
 * ReceiveContinuation; invokeSuspend saves the result, sets label's sign bit and calls
 * start(owner, this).
 */
package app.messaging;

public final class StartContinuation extends vj.c_2 {
    public final FrameHandler owner;
    public FrameHandler stateA;
    public FrameHandler stateZ;
    public Object result;
    public int label;

    public StartContinuation(FrameHandler owner, tj.f_2 completion) {
        this.owner = owner;
        super(completion);
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return FrameHandler.start(this.owner, this);
    }
}
