/*
 * Declares one feature named "CLIENT_TELEMETRY" at version 1, plus a one-element array holding
 * that same instance.
 */
package ipc;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {
    public static final Feature telemetryFeature;
    public static final Feature[] telemetryFeatures;

    static {
        Feature feature = new Feature("CLIENT_TELEMETRY", 1L);
        telemetryFeature = feature;
        telemetryFeatures = new Feature[]{feature};
    }
}
