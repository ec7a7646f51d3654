package tracking;

/** Told each time a screen's header is bound to a new item. */
public interface HeaderTracker {
    void update();
}
