package app.measurement;

/**
 * Names of the measurement engine's feature flags, as asked of MeasurementConfig.isFeatureEnabled.
 */
public final class MeasurementFlags {
    public static final String RESUME_TRACKING = "measurement.lifecycle.resume_tracking";
    public static final String sfmcIdFlag = "measurement.sfmc_id_parsing";
    public static final String gbraidFlag = "measurement.gbraid_campaign";
    public static final String referrerEventsFlag = "measurement.referrer_campaign_events";
}
