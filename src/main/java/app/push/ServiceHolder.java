/*
 * Holds one EventSink, fixed at construction.
 */
package app.push;

import analytics3.EventSink;

public final class ServiceHolder {
    public final EventSink service;

    public ServiceHolder(EventSink eventSink) {
        this.service = eventSink;
    }
}
