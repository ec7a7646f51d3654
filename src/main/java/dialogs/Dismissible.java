package dialogs;

/**
 * A popover that can be closed; the bottom-sheet popovers are, and ValueHolder's one-argument
 * constructor keeps one to close when its sheet is hidden.
 */
public interface Dismissible {
    void dismiss();
}
