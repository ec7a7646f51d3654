package app.solmenix;

import ak.p_2;

import java.util.List;

import pj.q_2;

/**
 * Gathers the expecting check, the child entries and the show flag into one SolmeNixUiState.
 */
public final class SolmeNixStateCombiner extends vj.i_2 implements p_2 {
    public List L$0;
    public boolean Z$0;
    public boolean Z$1;

    public SolmeNixStateCombiner(int arity, tj.f_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object checkArg, Object childrenArg, Object showArg, Object continuationArg) {
        boolean booleanValue = ((Boolean) checkArg).booleanValue();
        List list = (List) childrenArg;
        boolean booleanValue2 = ((Boolean) showArg).booleanValue();
        // Arity 4 counts the three values plus the continuation; a new instance keeps calls apart.
        SolmeNixStateCombiner solmeNixStateCombiner = new SolmeNixStateCombiner(4, (tj.f_2) continuationArg);
        solmeNixStateCombiner.Z$0 = booleanValue;
        solmeNixStateCombiner.L$0 = list;
        solmeNixStateCombiner.Z$1 = booleanValue2;
        return solmeNixStateCombiner.invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uj.a_2 suspended = uj.a_2.COROUTINE_SUSPENDED;
        yc.a_2.X(result);
        boolean imExpectingCheck = this.Z$0;
        List list = this.L$0;
        // The argument order differs from the stored fields: Z$1 supplies showImExpecting and Z$0
        // supplies imExpectingCheck.
        return new SolmeNixUiState(list, this.Z$1, imExpectingCheck);
    }
}
