package nav.flow.step.util;

import android.app.Activity;

import analytics.AnalyticsTracker;
import app.main.enrollment.ProviderEnrollmentStep;

/** The enrollment flow's tracking of a step the member came back to. */
public final class FlowContext {
    private FlowContext() {
    }

    /** Reports that the caregiver came back to the step at the position (ProviderEnrollmentStep's, from 1). */
    public static void trackRestart(Activity activity, int step) {
        AnalyticsTracker.getInstance().trackEvent("Enrollment Step Restarted", ProviderEnrollmentStep.values()[step - 1].name());
    }
}
