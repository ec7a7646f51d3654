/*
 * One FlowCollector class whose five shared instances differ only by handlerId; emit dispatches
 * each value by that id. Id 0 logs a fetched flag's exposure through FlagExposureLogger on the
 * main dispatcher. Id 1 republishes a string-keyed value map as a FeatureFlag2-keyed map on
 * flagValuesFlow, and id 2 builds and dispatches an anonymous-UUID log record. Ids 3 and 4 go
 * through onUserStateChanged: 3 mirrors the client status into userStateFlow and launches fetch
 * jobs, while 4 starts force-upgrade or unregister jobs.
 */
package app.featureflag;

import analytics3.BufferedEventSink;
import analytics3.EventSink;
import analytics3.SinkHolder;

import app.featureflags.ClientStatus;
import app.featureflags.FeatureFlag;
import app.featureflags.FeatureFlag2;
import app.featureflags.FlagState;
import app.forceupgrade.ForceUpgradeManager;
import app.forceupgrade.FeatureFlagManagerSuspend;
import app.forceupgrade.UnregisterSuspend;
import app.logging2.LogEventMapper;
import app.logsync.LogEntry;
import app.logsync.LogLevel;
import app.logsync.LogRecord;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;


import org.json.JSONObject;


public final class FlagEventCollector implements FlowCollector {
    public static final FlagEventCollector anonymousUuidHandler;
    public static final FlagEventCollector fetchedFlagHandler;
    public static final FlagEventCollector flagValuesHandler;
    public static final FlagEventCollector sessionStateHandler;
    public static final FlagEventCollector userStateHandler;
    /**
     * Selects the branch in emit and onUserStateChanged; an id outside 0 to 3 behaves like 4.
     */
    public final int handlerId;

    static {
        fetchedFlagHandler = new FlagEventCollector(0);
        flagValuesHandler = new FlagEventCollector(1);
        anonymousUuidHandler = new FlagEventCollector(2);
        userStateHandler = new FlagEventCollector(3);
        sessionStateHandler = new FlagEventCollector(4);
    }

    public FlagEventCollector(int handlerId) {
        this.handlerId = handlerId;
    }

    public final Unit onUserStateChanged(FlagState flagState) {
        Unit unit = Unit.INSTANCE;
        ClientStatus clientStatus = ClientStatus.paused;
        switch (this.handlerId) {
            case 3:
                // The status is stored first, so refreshFeatureFlags sees it even when a launch
                // below throws.
                FeatureFlagScopes.userStateFlow.setValue(flagState);
                // Closed or failed launches FeatureFlagFetchTwo in userScope. Paused launches
                // FeatureFlagFetchOne and FeatureFlagFetchFour in their own scopes, and any other
                // status is only recorded. The scopes must have been created by
                // registerLaunchDarklyUser, or UninitializedPropertyAccessException is thrown.
                if (!Intrinsics.areEqual(flagState, ClientStatus.closed) && !Intrinsics.areEqual(flagState, ClientStatus.failed)) {
                    if (Intrinsics.areEqual(flagState, clientStatus)) {
                        CoroutineScope scope = FeatureFlagScopes.amplitudeLoggerScope;
                        if (scope != null) {
                            BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FeatureFlagFetchOne());
                            CoroutineScope scope2 = FeatureFlagScopes.allFlagsScope;
                            if (scope2 != null) {
                                BuildersKt.launch(scope2, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FeatureFlagFetchFour());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("allFlagsScope");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("amplitudeLoggerScope");
                            throw null;
                        }
                    }
                } else {
                    CoroutineScope scope3 = FeatureFlagScopes.userScope;
                    if (scope3 != null) {
                        BuildersKt.launch(scope3, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FeatureFlagFetchTwo());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("userScope");
                        throw null;
                    }
                }
                return unit;
            default:
                // The two checks are independent and both launch on ForceUpgradeManager's scope
                // and dispatcher. Paused starts FeatureFlagManagerSuspend, initializing starts
                // UnregisterSuspend, and other statuses start nothing.
                if (Intrinsics.areEqual(flagState, clientStatus)) {
                    BuildersKt.launch(ForceUpgradeManager.scope(), ForceUpgradeManager.dispatcher, CoroutineStart.DEFAULT, new FeatureFlagManagerSuspend(2, null));
                }
                if (Intrinsics.areEqual(flagState, ClientStatus.initializing)) {
                    BuildersKt.launch(ForceUpgradeManager.scope(), ForceUpgradeManager.dispatcher, CoroutineStart.DEFAULT, new UnregisterSuspend(2, null));
                }
                return unit;
        }
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.handlerId) {
                case 0:
                    // Runs the logger on the main dispatcher. If withContext suspends, the
                    // COROUTINE_SUSPENDED marker is passed up so the caller is resumed later;
                    // otherwise Unit is returned.
                    Object withContext = BuildersKt.withContext(Dispatchers.getMain(), new FlagExposureLogger((FeatureFlag) obj, null), continuation);
                    return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : unit;
                case 1:
                    // Each key is matched by a linear search over the FeatureFlag2 entries, and
                    // keys with no match are dropped. Example: a two-key map where only one key
                    // matches publishes a one-entry map. A null map, or one with no known keys,
                    // leaves flagValuesFlow unchanged.
                    HashMap hashMap = (HashMap) obj;
                    if (hashMap != null) {
                        HashMap hashMap2 = new HashMap();
                        for (String str : (Set<String>) hashMap.keySet()) {
                            FeatureFlag2.Companion.getClass();
                            Iterator<FeatureFlag2> it2 = FeatureFlag2.getEntries().iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    FeatureFlag2 next = it2.next();
                                    if (Intrinsics.areEqual(next.getKey(), str)) {
                                        obj = next;
                                        break;
                                    }
                                } else {
                                    obj = null;
                                    break;
                                }
                            }
                            FeatureFlag2 featureFlag2 = (FeatureFlag2) obj;
                            if (featureFlag2 != null) {
                                hashMap2.put(featureFlag2, hashMap.get(str));
                            }
                        }
                        if (!hashMap2.isEmpty()) {
                            FeatureFlagScopes.flagValuesFlow.setValue(hashMap2);
                        }
                    }
                    return unit;
                case 2:
                    // The first element chooses the event: true logs a newly created UUID, and
                    // false logs the UUID aliased to the auth subject held in the third element.
                    Triple anonymousUuidResult = (Triple) obj;
                    if (anonymousUuidResult != null) {
                        JSONObject jSONObject = new JSONObject();
                        boolean booleanValue = ((Boolean) anonymousUuidResult.getFirst()).booleanValue();
                        Object uuid = anonymousUuidResult.getSecond();
                        LogEntry logEvent;
                        if (booleanValue) {
                            jSONObject.put("anonymousUUID", uuid);
                            logEvent = new LogEntry("LaunchDarkly Anonymous-UUID LDUser Created", LogLevel.INFO);
                            logEvent.addProperties(jSONObject);
                        } else {
                            jSONObject.put("anonymousUUID", uuid);
                            jSONObject.put("authSubject", anonymousUuidResult.getThird());
                            logEvent = new LogEntry("LaunchDarkly Anonymous-UUID aliased to authSubject", LogLevel.INFO);
                            logEvent.addProperties(jSONObject);
                        }
                        LogRecord logRecord = new LogRecord(logEvent);
                        com.bumptech.glide.d_2.p("payload " + LogEventMapper.fromLogEvent(logRecord, "SplunkCareLog"));
                        EventSink eventSink = SinkHolder.sink;
                        // The sink must already be set; otherwise
                        // UninitializedPropertyAccessException is thrown after the payload has
                        // been logged.
                        if (eventSink != null) {
                            ((BufferedEventSink) eventSink).dispatch(logRecord);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("SINGLETON");
                            throw null;
                        }
                    }
                    return unit;
                case 3:
                    onUserStateChanged((FlagState) obj);
                    return unit;
                default:
                    onUserStateChanged((FlagState) obj);
                    return unit;
            }
        } catch (Throwable thrown) {
            // Any throwable, including a JSONException from put above, leaves emit unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so this cast is not checked at run time and the original object
        // is thrown. The declared return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
