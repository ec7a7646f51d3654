package app.featureflags;

import app.db.DialogHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that runs an optional callback and then tears down the shared session scope held
 * in FeatureFlagManager.sessionScope. It never suspends: invoke builds a fresh instance through
 * create and runs invokeSuspend immediately.
 */
public final class CallbackInvocationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null, in which case only the scope teardown happens.
     */
    public final Function0 callback;

    public CallbackInvocationJob(Function0 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallbackInvocationJob(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CallbackInvocationJob callbackInvocationJob = (CallbackInvocationJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        callbackInvocationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before either the callback or the teardown runs.
        ResultKt.throwOnFailure(obj);
        Function0 callback = this.callback;
        // The callback runs first, while sessionScope is still set.
        if (callback != null) {
            callback.invoke();
        }
        CoroutineScope scope = FeatureFlagManager.sessionScope;
        if (scope != null) {
            DialogHelper.cancelScope(scope);
        }
        // Because the field is cleared after cancelling, a second run finds null and skips the
        // cancellation.
        FeatureFlagManager.sessionScope = null;
        return Unit.INSTANCE;
    }
}
