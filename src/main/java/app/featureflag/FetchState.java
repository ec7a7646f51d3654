/*
 * Values for the fetch progress held in FeatureFlagSetup.fetchState.
 */
package app.featureflag;

public enum FetchState {
    None,
    Fetching,
    Fetched;
}
