/*
 * Holds a flag value, its variation index and its reason, readable under two names each; unlike
 * LaunchDarkly's class, it defines no equals, so instances compare by identity.
 */
package com.launchdarkly.sdk;

/**
 * Stand-in for LaunchDarkly's EvaluationDetail: a flag value with its variation index and reason.
 */
public final class EvaluationDetail<T> {
    private final T value;
    private final int variationIndex;
    private final EvaluationReason reason;

    private EvaluationDetail(T value, int variationIndex, EvaluationReason reason) {
        this.value = value;
        this.variationIndex = variationIndex;
        this.reason = reason;
    }

    /** fromValue */
    public static <T> EvaluationDetail<T> a(T value, int variationIndex, EvaluationReason reason) {
        return new EvaluationDetail<>(value, variationIndex, reason);
    }

    /** getReason */
    public EvaluationReason b() {
        return reason;
    }

    /** getValue */
    public T c() {
        return value;
    }

    /** getVariationIndex */
    public int d() {
        return variationIndex;
    }

    /** getValue */
    public T getValue() {
        return value;
    }

    /** getVariationIndex */
    public int getVariationIndex() {
        return variationIndex;
    }
}
