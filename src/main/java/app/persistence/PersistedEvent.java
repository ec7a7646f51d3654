package app.persistence;

import app.event.Event;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * An event read back from the store: its row id, its transport context and the event.
 */
public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final Event event;

    public PersistedEvent(long id, TransportContext transportContext, Event event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
