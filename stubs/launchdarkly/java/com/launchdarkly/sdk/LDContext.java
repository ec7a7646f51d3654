package com.launchdarkly.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for LaunchDarkly's LDContext (the user the flags are evaluated for; the SDK is not
 * served here): a single context of one kind with a key, a name, its anonymous flag and custom
 * attributes, or a multi-context of several single ones. A single context with an empty key is
 * invalid and says why. The app stores and restores it, and the member names are the ones it calls.
 */
public final class LDContext {
    final c_2 kind;
    final String key;
    final String name;
    final boolean anonymous;
    final Map<String, LDValue> attributes;
    final List<LDContext> contexts;
    final String error;

    LDContext(c_2 kind, String key, String name, Map<String, LDValue> attributes, boolean anonymous, List<LDContext> contexts) {
        this.kind = kind;
        this.key = key == null ? "" : key;
        this.name = name;
        this.anonymous = anonymous;
        this.attributes = attributes == null ? new HashMap<String, LDValue>() : attributes;
        this.contexts = contexts;
        String err = null;
        if (contexts != null) {
            for (LDContext c : contexts) {
                if (c.error != null) err = c.error;
            }
            if (contexts.isEmpty()) err = "multi-kind context must contain at least one kind";
        } else if (this.key.isEmpty()) {
            err = "context key must not be null or empty";
        }
        this.error = err;
    }

    /** create(kind, key, name, attributes, anonymous, privateAttributes, allowEmptyKey) */
    public static LDContext c(c_2 kind, String key, String name, Map<String, LDValue> attributes, boolean anonymous,
                              List<String> privateAttributes, boolean allowEmptyKey) {
        return new LDContext(kind == null ? c_2.A : kind, key, name, attributes, anonymous, null);
    }

    /** createMulti(contexts): one context alone stays single. */
    public static LDContext b(LDContext... contexts) {
        if (contexts.length == 1) {
            return contexts[0];
        }
        List<LDContext> list = new ArrayList<>();
        Collections.addAll(list, contexts);
        return new LDContext(c_2.MULTI, "", null, null, false, list);
    }

    /** isAnonymous */
    public boolean p() {
        return anonymous;
    }

    /** getKey (a multi-context's is empty) */
    public String j() {
        return key;
    }

    /** isValid */
    public boolean r() {
        return error == null;
    }

    /** getError: null when valid */
    public String e() {
        return error;
    }

    /** isMultiple */
    public boolean q() {
        return contexts != null;
    }

    @Override
    public String toString() {
        if (contexts != null) {
            return "LDContext(multi " + contexts + ")";
        }
        return "LDContext(kind=" + kind + ", key=" + key + ", anonymous=" + anonymous + ", attributes=" + attributes.keySet() + ")";
    }
}
