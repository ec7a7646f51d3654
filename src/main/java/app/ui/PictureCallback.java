package app.ui;

/**
 * What the multiline edit dialog hands its edited text back to (an edit field's target); no member
 * is called through this type.
 */
public interface PictureCallback {
}
