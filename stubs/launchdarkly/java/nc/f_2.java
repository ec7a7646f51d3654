package nc;

import android.app.Application;

import com.launchdarkly.sdk.android.EnvironmentReporter;

/**
 * Stand-in for LaunchDarkly's EnvironmentReporterBuilder (its Android SDK is not served here): A is the application to report on
 * (none when null), B the application info override; k() builds the reporter.
 */
public final class f_2 {
    public Application A;
    public Object B;

    /** build */
    public EnvironmentReporter k() {
        return new EnvironmentReporter(A);
    }
}
