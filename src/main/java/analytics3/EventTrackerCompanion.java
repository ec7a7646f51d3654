package analytics3;

/**
 * EventTracker's companion, made once when the class loads.
 */
public final class EventTrackerCompanion {
    public final int kind;

    public EventTrackerCompanion(int kind) {
        this.kind = kind;
    }
}
