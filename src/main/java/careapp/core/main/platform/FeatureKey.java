package careapp.core.main.platform;

/** The server's A/B tests that screens read as toggles, each by its test id. */
public enum FeatureKey {
    /** Which provider job view a caregiver gets: its cells are "provider-job-view-{apps,dt,mw}-{control,test}". */
    PROVIDER_JOB_VIEW("provider-job-view"),
    /** The booking details' requests (request to book). */
    HOOPLA_RTB("hoopla-rtb");

    public final String testId;

    FeatureKey(String testId) {
        this.testId = testId;
    }
}
