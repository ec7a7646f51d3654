/*
 * Coroutine body that never suspends: invoke creates a fresh copy through create and runs its
 * invokeSuspend immediately, detaching the stored observer from the process-wide lifecycle.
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

/** Deregisters the lifecycle observer from the process lifecycle */
public final class RemoveAppLifecycleObserverTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LaunchDarklyManager.LDAppLifeCycleObserver observer;

    public RemoveAppLifecycleObserverTask(LaunchDarklyManager.LDAppLifeCycleObserver observer, Continuation continuation) {
        super(2, continuation);
        this.observer = observer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every launch gets a separate instance, and all of them point at the same observer.
        return new RemoveAppLifecycleObserverTask(this.observer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the copy does not use it.
        RemoveAppLifecycleObserverTask removeAppLifecycleObserverTask = (RemoveAppLifecycleObserverTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeAppLifecycleObserverTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here and the observer is
        // left registered.
        ResultKt.throwOnFailure(obj);
        // LifecycleRegistry accepts removeObserver only on the main thread, so the caller must
        // launch this on a main dispatcher. Removing an observer that is not registered does
        // nothing.
        ProcessLifecycleOwner.Companion.get().getLifecycle().removeObserver(this.observer);
        return Unit.INSTANCE;
    }
}
