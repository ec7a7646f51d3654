/*
 * Lists kinds of calendar slot edit; CalendarEventTypeMapping gives each one a switch label from 1
 * to 6.
 */
package app.booking.model;

public enum CalendarEventType {
    EVENT_ADD,
    EVENT_DELETE,
    EVENT_EDIT,
    EVENT_MERGE,
    EVENT_EXTEND,
    EVENT_COPY
}
