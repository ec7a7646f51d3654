/*
 * Builds a lookup table at class load that turns a CalendarEventType ordinal into a fixed label.
 * The labels follow the order add, delete, copy, extend, edit, merge, which differs from the
 * enum's declaration order.
 */
package app.booking.model;

// Maps CalendarEventType ordinals to switch case labels
public abstract class CalendarEventTypeMapping {
    /**
     * Sized by the enum's constant count and indexed by ordinal; a slot left unassigned keeps the
     * int default 0.
     */
    public static final int[] eventTypeSwitchMap = new int[CalendarEventType.values().length];

    static {
        // Each assignment has its own NoSuchFieldError guard, so a constant missing at run time
        // leaves only its own slot at 0 and the rest of the table is still filled.
        try {
            eventTypeSwitchMap[CalendarEventType.EVENT_ADD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            eventTypeSwitchMap[CalendarEventType.EVENT_DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            eventTypeSwitchMap[CalendarEventType.EVENT_COPY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            eventTypeSwitchMap[CalendarEventType.EVENT_EXTEND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            eventTypeSwitchMap[CalendarEventType.EVENT_EDIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            eventTypeSwitchMap[CalendarEventType.EVENT_MERGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
