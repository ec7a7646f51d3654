/*
 * Resume state for AccountJobTask.open, holding a pn.h_2 session and a ChannelWrapper as fields;
 * invokeSuspend stores the result, sets label's sign bit and calls open(null, null, this), passing
 * no session or socket arguments.
 */
package app.messaging;

import app.channel.ChannelWrapper;

public final class ReadFrameContinuation extends vj.c_2 {
    public Object result;
    public int label;
    public final AccountJobTask owner;
    public pn.h_2 session;
    public ChannelWrapper socket;

    public ReadFrameContinuation(AccountJobTask owner, tj.f_2 completion) {
        this.owner = owner;
        super(completion);
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.open(null, null, this);
    }
}
