package io.sentry.hints;

/**
 * What the care-log start-up step returns: only a marker that the step ran.
 */
public final class LogSetupResult {
}
