package app.attributes2;

/** What a Dispatcher2 keeps in its listener list (ListenerRegistry2 adds itself there). */
public interface EventListener {
}
