package com.launchdarkly.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LaunchDarkly's ContextMultiBuilder (the SDK is not served here): a() adds a context
 * (a multi-context adds each of its own), b() builds the multi-context.
 */
public final class d_2 {
    private final List<LDContext> contexts = new ArrayList<>();

    /** add */
    public d_2 a(LDContext context) {
        if (context.contexts != null) {
            contexts.addAll(context.contexts);
        } else {
            contexts.add(context);
        }
        return this;
    }

    /** build */
    public LDContext b() {
        return LDContext.b(contexts.toArray(new LDContext[0]));
    }
}
