package app.db;

import app.di.AppComponent;
import app.logging2.FeatureFlagComponent;
import app.network.NetworkEntryPoint;

/**
 * Process-wide holder for the components the application builds at start.
 */
public final class AppComponentHolder {
    public static AppComponent appComponent;
    public static FeatureFlagComponent featureFlagComponent;
    public static NetworkEntryPoint networkComponent;
}
