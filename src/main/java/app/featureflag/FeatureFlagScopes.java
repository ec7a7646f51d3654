package app.featureflag;

import app.featureflags.ClientStatus;

import flows.FlowFactory;
import flows.MutableState;
import flows.ValueStateFlow;

import java.util.HashMap;

import scopes.Scope;

public abstract class FeatureFlagScopes {
    public static final ValueStateFlow flagValuesFlow;
    public static final ValueStateFlow userStateFlow;
    // Read-only view of userStateFlow
    public static final MutableState userStateReadOnly;
    public static Scope userScope;
    public static Scope forceUpgradeScope;
    public static Scope amplitudeLoggerScope;
    public static Scope allFlagsScope;
    public static Scope registerScope;

    static {
        // A flow is created with an empty string here but never stored.
        FlowFactory.create("");
        // The user state starts as closed, so the first refresh can register.
        ValueStateFlow flow = FlowFactory.create(ClientStatus.closed);
        userStateReadOnly = new MutableState(flow);
        ValueStateFlow flow2 = FlowFactory.create(new HashMap<>());
        userStateFlow = flow;
        flagValuesFlow = flow2;
    }
}
