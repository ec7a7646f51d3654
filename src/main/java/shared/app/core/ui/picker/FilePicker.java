package shared.app.core.ui.picker;

/** The resume pickers of the classic apply screen: what hears their pick (the screen sets one on the resume helper). */
public final class FilePicker {
    private FilePicker() {
    }

    /** Told of a pick; each hook does nothing unless the screen overrides it. */
    public interface Callback {
        default void onPicked(android.net.Uri uri) {
        }
    }
}
