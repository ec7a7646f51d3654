package com.launchdarkly.sdk;

import java.util.HashMap;

/**
 * Stand-in for LaunchDarkly's ContextBuilder (the SDK is not served here): a is the kind, b the
 * key; the setters add custom attributes and a() builds the single context.
 */
public final class b_2 {
    public c_2 a;
    public String b;
    private final HashMap<String, LDValue> attributes = new HashMap<>();

    /** set(name, int value) */
    public b_2 c(int value, String name) {
        attributes.put(name, LDValue.k(value));
        return this;
    }

    /** set(name, double value) */
    public b_2 d(String name, double value) {
        attributes.put(name, LDValue.j(value));
        return this;
    }

    /** set(name, value) */
    public b_2 e(String name, LDValue value) {
        attributes.put(name, value);
        return this;
    }

    /** build */
    public LDContext a() {
        return new LDContext(a == null ? c_2.A : a, b, null, new HashMap<>(attributes), false, null);
    }
}
