/*
 * Callback that, on any result, marks the flag fetch as done and has FeatureFlagSetup refresh with
 * the stored force-refresh and debug settings.
 */
package app.featureflag;

import app.attribute.result.ServerStatus;
import care.model.ProviderProfile;
import care.model.ResultCallback;
import app.resources.CareBaseApplication;

public final class FetchListener implements ResultCallback {
      public final CareBaseApplication application;
      public final boolean forceRefresh;
      public final boolean debugMode;

    public FetchListener(CareBaseApplication baseApplication, boolean forceRefresh, boolean debugMode) {
        this.application = baseApplication;
        this.forceRefresh = forceRefresh;
        this.debugMode = debugMode;
    }

    @Override
    public final void onResult(ProviderProfile memberProfile, ServerStatus serverStatus, String str) {
        CareBaseApplication baseApplication = this.application;
        // fetchState is set first, so the refresh call already sees Fetched.
        FeatureFlagSetup.fetchState = FetchState.Fetched;
        FeatureFlagSetup.refreshFeatureFlagsIfNeeded(baseApplication, forceRefresh, debugMode);
    }
}
