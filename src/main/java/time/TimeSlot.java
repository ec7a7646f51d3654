package time;

/**
 * A picked range: its start and its end (the end may be null when only one day was picked).
 */
public final class TimeSlot {
    public final Object start;
    public final Object end;

    public TimeSlot(Object start, Object end) {
        this.start = start;
        this.end = end;
    }
}
