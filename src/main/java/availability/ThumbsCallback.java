package availability;

/** Hears a handle of the edited slot move to y. */
public interface ThumbsCallback extends ApplicationType {
    void onThumbMoved(int y);
}
