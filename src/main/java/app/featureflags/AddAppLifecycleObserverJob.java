/*
 * Coroutine body that runs in one step and never suspends. create makes a fresh copy bound to a
 * continuation, invoke runs that copy straight away, and invokeSuspend performs the registration.
 */
package app.featureflags;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.drarivia.sdk.general.abmanagers.LaunchDarklyManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Registers the lifecycle observer with the process lifecycle */
public final class AddAppLifecycleObserverJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LaunchDarklyManager.LDAppLifeCycleObserver observer;

    public AddAppLifecycleObserverJob(LaunchDarklyManager.LDAppLifeCycleObserver observer, Continuation continuation) {
        super(2, continuation);
        this.observer = observer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance, and all instances share the same observer.
        return new AddAppLifecycleObserverJob(this.observer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the copy never reads it.
        AddAppLifecycleObserverJob addAppLifecycleObserverJob = (AddAppLifecycleObserverJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        addAppLifecycleObserverJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed result, so the observer is not added
        // after an error.
        ResultKt.throwOnFailure(obj);
        // LifecycleRegistry requires addObserver to run on the main thread, so the job must be
        // launched on a main dispatcher. Once added, the observer receives the events that bring
        // it up to the current process state.
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this.observer);
        return Unit.INSTANCE;
    }
}
