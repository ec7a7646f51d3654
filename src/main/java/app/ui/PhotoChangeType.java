/*
 * Kinds of change to the photo list; replaced is the one passed along with upload results.
 */
package app.ui;

public enum PhotoChangeType {
    added,
    removed,
    replaced,
    primarySet
}
