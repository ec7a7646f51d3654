package dialogs;

/**
 * A dialog the bottom-sheet callback holder can be built for (ValueHolder's one-argument
 * constructor); no member is called on it.
 */
public interface Dismissible {
}
