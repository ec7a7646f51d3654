/*
 * Pairs fixed start and end values with a mutable selected flag that begins false.
 */
package app.ui.resources;

public final class SelectableRange {
    public final int start;
    public final int end;
    public boolean selected;

    public SelectableRange(int start, int end) {
        this.start = start;
        this.end = end;
        selected = false;
    }
}
