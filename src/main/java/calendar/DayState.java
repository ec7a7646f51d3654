/*
 * Visual states a calendar day can take: hidden, disabled, plain or selected, availability and
 * booking, and the start, inside and end positions of a range.
 */
package calendar;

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

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    DayState() {}
}
