package app.featureflags;

/**
 * What the feature-flag component hands out: the flag manager, which callers cast to
 * FeatureFlagManager to read flags.
 */
public interface FeatureFlagSource {
}
