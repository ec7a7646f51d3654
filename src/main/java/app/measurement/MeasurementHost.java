package app.measurement;

/**
 * One app's measurement host: its worker, log and parameter helpers.
 */
public final class MeasurementHost {
    public final MeasurementScheduler scheduler = new MeasurementScheduler();
    public final MeasurementLog log = new MeasurementLog();
    public final ParamUtils paramUtils = new ParamUtils();
    public final NameFormatter nameFormatter = new NameFormatter();
    private final ExposureTracker exposureTracker = new ExposureTracker(this);

    public final ExposureTracker getExposureTracker() {
        return this.exposureTracker;
    }

    /** A part used before the host set it up fails here rather than later. */
    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkPresent(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** How names and app ids show in log lines. */
    public static final class NameFormatter {
        public final String paramName(String name) {
            return name;
        }

        public final String appId(String appId) {
            return appId;
        }
    }
}
