package com.launchdarkly.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the older LaunchDarkly SDK's LDUser: the user flags are evaluated for, with its key,
 * whether it is anonymous and its custom attributes. Member names are the ones the app calls.
 */
public final class LDUser {
    private final String key;
    private final boolean anonymous;
    private final Map<String, LDValue> custom;

    public LDUser(Builder builder) {
        this.key = builder.key;
        this.anonymous = builder.anonymous;
        this.custom = new HashMap<>(builder.custom);
    }

    /** builder(key) */
    public static Builder a(String key) {
        return new Builder(key);
    }

    /** getKey */
    public String b() {
        return key;
    }

    /** isAnonymous */
    public boolean c() {
        return anonymous;
    }

    /** Builds a user. */
    public static final class Builder {
        private final String key;
        private boolean anonymous;
        private final Map<String, LDValue> custom = new HashMap<>();

        Builder(String key) {
            this.key = key;
        }

        /** anonymous */
        public Builder a(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        /** custom(name, value) */
        public Builder b(String name, LDValue value) {
            custom.put(name, value);
            return this;
        }
    }
}
