package uploads;

/**
 * The measurement upload job's helper; callback is the job service that is told when a job ends.
 */
public final class MeasurementJobHelper {
    public final Object callback;

    public MeasurementJobHelper(Object callback) {
        this.callback = callback;
    }
}
