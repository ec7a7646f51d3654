/*
 * Wraps a one-argument block: invoke builds a fresh instance through create, passing its argument
 * as the completion, runs that instance's invokeSuspend with pj.q_2.a and always returns null,
 * whatever invokeSuspend gives back.
 */
package app.messaging;

public final class CloseLambda extends vj.i_2 implements ak.k_2 {
    public CloseLambda(int arity, tj.f_2 $completion) {
        super(arity, $completion);
    }

    public final tj.f_2 create(tj.f_2 $completion) {
        return new CloseLambda(1, $completion);
    }

    public final Object invoke(Object p1) {
        ((CloseLambda) create((tj.f_2) p1)).invokeSuspend(pj.q_2.a);
        return null;
    }

    public final Object invokeSuspend(Object $result) {
        uj.a_2 coroutineSingletons = uj.a_2.COROUTINE_SUSPENDED;
        yc.a_2.X($result);
        return null;
    }
}
