/*
 * Names three processing stages for an event: pending, being processed and processed.
 */
package app.booking.model;

public enum EventProcessingState {
    EVENT_PENDING,
    EVENT_BEING_PROCESSED,
    EVENT_PROCESSED
}
