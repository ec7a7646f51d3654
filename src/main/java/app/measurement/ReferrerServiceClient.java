package app.measurement;

/**
 * The client of the install referrer service, run on its measurement host.
 */
public final class ReferrerServiceClient {
    public final MeasurementHost host;

    public ReferrerServiceClient(MeasurementHost host) {
        this.host = host;
    }
}
