package app.json;

import com.launchdarkly.logging.LDLogger;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.android.ContextModifier;
import com.launchdarkly.sdk.android.EnvironmentReporter;
import com.launchdarkly.sdk.android.n0_2;

/**
 * Stand-in for LaunchDarkly's AutoEnvContextModifier (its Android SDK is not served here), which the shrinker put in this package:
 * the SDK adds application and device contexts from its environment reporter. The stand-in's
 * reporter has no such attributes, so the context stays as it is.
 */
public final class l0_2 implements ContextModifier {
    final n0_2 store;
    final EnvironmentReporter reporter;

    public l0_2(n0_2 store, EnvironmentReporter reporter, LDLogger logger) {
        this.store = store;
        this.reporter = reporter;
    }

    @Override
    public LDContext d(LDContext context) {
        return context;
    }
}
