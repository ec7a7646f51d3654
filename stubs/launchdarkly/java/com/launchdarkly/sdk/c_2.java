package com.launchdarkly.sdk;

/**
 * Stand-in for LaunchDarkly's ContextKind (the SDK is not served here): the kind name of a context.
 * A is the default kind, "user".
 */
public final class c_2 {
    /** the default kind, "user" */
    public static final c_2 A = new c_2("user");
    static final c_2 MULTI = new c_2("multi");

    final String name;

    c_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
