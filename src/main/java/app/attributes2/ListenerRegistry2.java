/*
 * Registers each new instance as a listener on the given dispatcher and keeps the tracker; the two
 * static maps are shared by every instance.
 */
package app.attributes2;

import analytics3.EventTracker;

import java.util.HashMap;

public final class ListenerRegistry2 implements EventListener {
    public final EventTracker tracker;
    public static final HashMap entriesByName = new HashMap();
    public static final HashMap entriesById = new HashMap();

    public ListenerRegistry2(EventTracker eventTracker, Dispatcher2 dispatcher2) {
        this.tracker = eventTracker;
        // Registration happens inside the constructor, so the dispatcher can hold this object
        // before construction returns.
        dispatcher2.listeners.add(this);
    }
}
