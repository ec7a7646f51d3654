package com.launchdarkly.sdk;

/**
 * Stand-in for LaunchDarkly's LDContext (the user the flags are evaluated for); the app only stores
 * and restores it.
 */
public final class LDContext {
}
