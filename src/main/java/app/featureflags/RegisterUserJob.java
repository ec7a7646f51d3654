/*
 * Suspend lambda of two parameters that runs ClientInitializer for one FlagConfig inside a
 * coroutine scope. create copies the config into a fresh instance, and invoke starts that
 * instance. invokeSuspend steps on label: 0 calls the initializer, and 1 means it resumes after
 * the initializer suspended.
 */
package app.featureflags;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of the flag-user registration: starts the flag client for the given config
 * through ClientInitializer.
 */
public final class RegisterUserJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlagConfig config;
    public int label;

    public RegisterUserJob(FlagConfig config, Continuation continuation) {
        super(2, continuation);
        this.config = config;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RegisterUserJob(this.config, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RegisterUserJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label == 0) {
            ResultKt.throwOnFailure(resumeResult);
            this.label = 1;
            Object result = new ClientInitializer(this.config).run(this);
            // A suspending initializer returns COROUTINE_SUSPENDED, which is passed up; the
            // continuation later calls invokeSuspend again, now with label 1.
            if (result == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            // The resumed value is the initializer's outcome: a failure is rethrown here,
            // otherwise the job completes with Unit.
            ResultKt.throwOnFailure(resumeResult);
        }
        return Unit.INSTANCE;
    }
}
