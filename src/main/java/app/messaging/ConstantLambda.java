/*
 * A one-argument block that returns a fixed string: create copies value into a new instance bound
 * to the given completion, and invoke runs that copy's invokeSuspend, which returns value
 * unchanged.
 */
package app.messaging;

public final class ConstantLambda extends vj.i_2 implements ak.k_2 {
    public final String value;

    public ConstantLambda(String str, tj.f_2 $completion) {
        this.value = str;
        super(1, $completion);
    }

    public final tj.f_2 create(tj.f_2 $completion) {
        return new ConstantLambda(this.value, $completion);
    }

    public final Object invoke(Object p1) {
        return ((ConstantLambda) create((tj.f_2) p1)).invokeSuspend(pj.q_2.a);
    }

    public final Object invokeSuspend(Object $result) {
        uj.a_2 coroutineSingletons = uj.a_2.COROUTINE_SUSPENDED;
        yc.a_2.X($result);
        return this.value;
    }
}
