/*
 * Fills, once when the class loads, a table from each DayState ordinal to a case number from 1 to
 * 10 in a fixed order, so a switch over DayState can branch on the table value instead of the
 * ordinal.
 */
package calendar;

/** Ordinal lookup table used by switches over {@link DayState}. */
public abstract class DayStateMapping {
    public static final int[] $SwitchMap$calendar$DayState;

    static {
        // Sized from the enum's current values, so each constant has a slot; any slot not assigned
        // below stays 0.
        int[] is = new int[DayState.values().length];
        try {
            // Each assignment is guarded on its own: if a constant is absent at run time the
            // NoSuchFieldError is swallowed and only that slot is skipped. Example: INVISIBLE has
            // ordinal 1 and maps to case 1, while NORMAL has ordinal 0 and maps to case 2.
            is[DayState.INVISIBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayState.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayState.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayState.SELECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayState.START_RANGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayState.WITHIN_RANGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayState.END_RANGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayState.AVAILABLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayState.BOOKED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayState.AVAILABLE_AND_BOOKED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$calendar$DayState = is;
    }
}
