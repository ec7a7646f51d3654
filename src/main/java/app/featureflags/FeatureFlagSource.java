package app.featureflags;

/**
 * What the feature-flag component hands out: the flag manager, which callers cast to
 * FeatureFlagManager to read flags.
 */
public interface FeatureFlagSource {
    /** An experiment flag's variation as text, as the caregiver profile picks its form by it. */
    String getVariant(FeatureFlag2 featureFlag);
}
