/*
 * Shared static state for the feature-flag code. It holds a client-status flow that starts closed,
 * a flag-value map flow that starts empty, and five coroutine scopes. FeatureFlagSetup recreates
 * and cancels those scopes, and FlagEventCollector launches jobs into them.
 */
package app.featureflag;

import app.featureflags.ClientStatus;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.HashMap;

import kotlinx.coroutines.CoroutineScope;

public abstract class FeatureFlagScopes {
    public static final MutableStateFlow flagValuesFlow;
    public static final MutableStateFlow userStateFlow;
    // Read-only view of userStateFlow
    public static final StateFlow userStateReadOnly;
    public static CoroutineScope userScope;
    public static CoroutineScope forceUpgradeScope;
    public static CoroutineScope amplitudeLoggerScope;
    public static CoroutineScope allFlagsScope;
    public static CoroutineScope registerScope;

    static {
        StateFlowKt.MutableStateFlow("");
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(ClientStatus.closed);
        // The read-only view wraps the same flow that is stored in userStateFlow, so each status
        // set there is seen through it.
        userStateReadOnly = FlowKt.asStateFlow(flow);
        MutableStateFlow flow2 = StateFlowKt.MutableStateFlow(new HashMap<>());
        userStateFlow = flow;
        flagValuesFlow = flow2;
    }
}
