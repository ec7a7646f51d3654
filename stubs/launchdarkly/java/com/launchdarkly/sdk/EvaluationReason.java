package com.launchdarkly.sdk;

/**
 * Stand-in for LaunchDarkly's EvaluationReason; the app only passes it along.
 */
public final class EvaluationReason {
}
