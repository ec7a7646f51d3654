package app.config.model;

/**
 * A set of remote config values as fetched or activated, told apart by its version.
 */
public final class ExperimentDescription {
    public final String version;

    public ExperimentDescription(String version) {
        this.version = version;
    }
}
