/*
 * Declares an empty abstract class that has no members and no behavior.
 */
package app.capture;

public abstract class PhotoUploadResultSwitchMap {
}
