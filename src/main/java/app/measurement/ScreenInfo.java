package app.measurement;

/**
 * A screen the measurement engine reports: its id, its name (the activity's class name unless set)
 * and the name of the screen it was reached from.
 */
public final class ScreenInfo {
    public final long id;
    public final String name;
    public final String referrerName;

    public ScreenInfo(long id, String name, String referrerName) {
        this.id = id;
        this.name = name;
        this.referrerName = referrerName;
    }
}
