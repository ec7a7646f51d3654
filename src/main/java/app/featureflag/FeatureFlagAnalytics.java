package app.featureflag;

/**
 * The build-type settings the application hands out through getAnalytics(): the chosen environment's
 * configuration, whether the built-in build types are listed, and whether plain HTTP is chosen.
 */
public final class FeatureFlagAnalytics {
    public Object config;
    public boolean defaultBuildTypes;
    public boolean useHttp;
}
