package app.attributes2;

import java.util.ArrayList;

/** Holds the event listeners registered with it, in the order they registered. */
public final class Dispatcher2 {
    public final ArrayList<EventListener> listeners = new ArrayList<>();
}
