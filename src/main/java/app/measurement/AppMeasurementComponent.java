package app.measurement;

/**
 * The measurement engine's component: active once the engine has started for this process.
 */
public final class AppMeasurementComponent {
    public volatile boolean active;

    public final boolean isActive() {
        return this.active;
    }
}
