/*
 * Coroutine body that shuts down the shared flag client in a fixed order and never suspends. It
 * reads and resets static state on FeatureFlagManager: pendingFlags, ldClient, the two handlers,
 * flagStateFlow and sessionScope. ldClient must be set before this runs, because each read of it
 * throws UninitializedPropertyAccessException when it is null.
 */
package app.featureflags;

import app.db.DialogHelper;

import com.launchdarkly.sdk.android.LDClient;

import java.util.Iterator;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/** Deregisters the LD flag listeners, flushes and closes the client and publishes the status as closed */
public final class UnregisterAndCloseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public UnregisterAndCloseJob(Function0 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UnregisterAndCloseJob(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnregisterAndCloseJob unregisterAndCloseJob = (UnregisterAndCloseJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        unregisterAndCloseJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // For each pending key, the foreground listener is removed from the client's per-key
        // listener set; a key with no set, or whose set lacks the handler, is skipped without
        // logging.
        Iterator it = FeatureFlagManager.pendingFlags.iterator();
        while (it.hasNext()) {
            String flagKey = (String) it.next();
            LDClient client = FeatureFlagManager.ldClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ldClient");
                throw null;
            }
            FlagChangeListener flagChangeListener = FeatureFlagManager.foregroundHandler;
            Set set = (Set) client.contextDataManager.listeners.get(flagKey);
            if (set != null && set.remove(flagChangeListener)) {
                client.contextDataManager.logger.debug("Removing listener for key: [{}]", flagKey);
            }
        }
        // The set is cleared only after the loop, so it is not modified while being iterated.
        FeatureFlagManager.pendingFlags.clear();
        LDClient listenerClient = FeatureFlagManager.ldClient;
        if (listenerClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ldClient");
            throw null;
        }
        // Both kinds of listener are removed before the client is flushed and closed.
        listenerClient.contextDataManager.allFlagsListeners.remove(FeatureFlagManager.flagsUpdateHandler);
        LDClient flushClient = FeatureFlagManager.ldClient;
        if (flushClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ldClient");
            throw null;
        }
        // flush asks the client to send its queued events before close shuts it down.
        flushClient.flush();
        LDClient closeClient = FeatureFlagManager.ldClient;
        if (closeClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ldClient");
            throw null;
        }
        closeClient.close();
        // Set only after close returns: if close throws, closed is never published and the
        // callback does not run.
        FeatureFlagManager.flagStateFlow.setValue(ClientStatus.closed);
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
        // As in CallbackInvocationJob, the callback runs before the session scope is cancelled and
        // the field is set to null.
        CoroutineScope scope = FeatureFlagManager.sessionScope;
        if (scope != null) {
            DialogHelper.cancelScope(scope);
        }
        FeatureFlagManager.sessionScope = null;
        return Unit.INSTANCE;
    }
}
