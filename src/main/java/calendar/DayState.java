package calendar;

/**
 * DayStateMapping reads ordinal() at run time, so reordering these constants does not break its
 * switches.
 */
public enum DayState {
    NORMAL,
    INVISIBLE,
    DISABLED,
    SELECTED,
    AVAILABLE,
    BOOKED,
    AVAILABLE_AND_BOOKED,
    START_RANGE,
    WITHIN_RANGE,
    END_RANGE;

    private static final wj.a_2 $ENTRIES = fc.b_2.d(values());

    DayState() {}
}
