/*
 * Callers set the public fields, then call build. Build reads only analyticsTracker, so the other
 * fields do not reach the InboxComponent it returns.
 */
package builders;

import android.content.Context;

import analytics.AnalyticsTracker;
import app.logging2.FeatureFlagComponent;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.provider.ProviderModule;
import components.InboxComponent;
import inbox.InboxDependencies;
import inbox.InboxServices;
import io.sentry.hints.i_2;

/** Gathers what the inbox's graph is built from and builds it. */
public final class InboxComponentBuilder {
    public UserSession session;
    public Context context;
    public AnalyticsTracker analyticsTracker;
    public InboxDependencies inboxDependencies;
    public FeatureFlagComponent featureFlagComponent;
    public InboxServices inboxServices;
    public FeatureFlagComponent featureFlagConfig;
    public ProviderModule providerModule;
    public i_2 hints;

    public InboxComponent build() {
        // A tracker left unset is passed to the component as null.
        return new InboxComponent(analyticsTracker);
    }
}
