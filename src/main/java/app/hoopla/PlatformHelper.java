package app.hoopla;

/**
 * A plain helper object the app creates in several places (the singleton component's lifecycle
 * holder, a start-up step's result, a message manager's helper); its callers only keep it.
 */
public final class PlatformHelper {
    public final Object owner;

    public PlatformHelper() {
        this.owner = null;
    }

    public PlatformHelper(Object owner) {
        this.owner = owner;
    }
}
