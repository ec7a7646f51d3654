package app.ui;

/**
 * What a photo-source choice (camera or gallery) is handed to, such as the media light box's
 * picker callback.
 */
public interface Marker {
    void launchPhotoSource(ImageSource imageSource);
}
