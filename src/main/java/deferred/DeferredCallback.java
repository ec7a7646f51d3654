package deferred;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.ui4.TestHarnessTabBinding;

/**
 * Runs when a deferred component becomes available; kind picks what it does. Kind 1: the
 * analytics connector came up, so the listener kept in the holder's first slot is registered
 * with it.
 */
public final class DeferredCallback implements Deferred.DeferredHandler {
    public final Object target;
    public final int kind;

    public DeferredCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handle(Provider provider) {
        switch (kind) {
            case 1: {
                TestHarnessTabBinding holder = (TestHarnessTabBinding) target;
                AnalyticsConnector connector = (AnalyticsConnector) provider.get();
                connector.registerAnalyticsConnectorListener("clx",
                        (AnalyticsConnector.AnalyticsConnectorListener) holder.first);
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
