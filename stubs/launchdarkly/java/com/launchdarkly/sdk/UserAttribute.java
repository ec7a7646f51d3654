package com.launchdarkly.sdk;

/**
 * Stand-in for LaunchDarkly's UserAttribute (a user attribute name, e.g. for the private ones);
 * the app only passes an empty set of them.
 */
public final class UserAttribute {
}
