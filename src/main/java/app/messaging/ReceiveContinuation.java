/*
 * Resume state for FrameHandler.receive with two FrameHandler slots, stateA and stateZ;
 * invokeSuspend saves the result, ORs Integer.MIN_VALUE into label and re-enters receive with
 * itself.
 */
package app.messaging;

public final class ReceiveContinuation extends vj.c_2 {
    public final FrameHandler owner;
    public FrameHandler stateA;
    public FrameHandler stateZ;
    public Object result;
    public int label;

    public ReceiveContinuation(FrameHandler owner, tj.f_2 completion) {
        this.owner = owner;
        super(completion);
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.receive(this);
    }
}
