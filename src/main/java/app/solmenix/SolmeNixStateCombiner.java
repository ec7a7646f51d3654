/*
 * Coroutine lambda with four parameters: three values plus the continuation. invoke stores the
 * values in a fresh instance and calls invokeSuspend directly, which returns the state without
 * suspending.
 */
package app.solmenix;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

import java.util.List;


/**
 * Gathers the expecting check, the child entries and the show flag into one SolmeNixUiState.
 */
public final class SolmeNixStateCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public List L$0;
    public boolean Z$0;
    public boolean Z$1;

    public SolmeNixStateCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object checkArg, Object childrenArg, Object showArg, Object continuationArg) {
        boolean booleanValue = ((Boolean) checkArg).booleanValue();
        List list = (List) childrenArg;
        boolean booleanValue2 = ((Boolean) showArg).booleanValue();
        SolmeNixStateCombiner solmeNixStateCombiner = new SolmeNixStateCombiner(4, (Continuation) continuationArg);
        solmeNixStateCombiner.Z$0 = booleanValue;
        solmeNixStateCombiner.L$0 = list;
        solmeNixStateCombiner.Z$1 = booleanValue2;
        return solmeNixStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean imExpectingCheck = this.Z$0;
        List list = this.L$0;
        // The constructor takes the show flag before the check flag, so the first invoke argument
        // (Z$0) goes last and the third (Z$1) goes second. Passing them in invoke order would swap
        // the two flags in the state.
        return new SolmeNixUiState(list, this.Z$1, imExpectingCheck);
    }
}
