/*
 * Enumerates three outcomes of the photo step: skipped, uploaded, or back key pressed.
 */
package app.capture;

public enum PhotoUploadResult {
    PHOTO_SKIPPED,
    PHOTO_UPLOADED,
    BACK_KEY_PRESSED
}
