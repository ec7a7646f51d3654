/*
 * Holds the EventSink that EventTracker's track methods require; it is null until assigned.
 */
package analytics3;

public final class SinkHolder {
    public static EventSink sink;
}
