package app.main.photo.chooser;

/** Where a photo comes from: the camera, or the phone's pictures. */
public enum PhotoSource {
    CAPTURE,
    GALLERY
}
