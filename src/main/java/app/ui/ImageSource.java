package app.ui;

/**
 * Represents the source of an image.
 * <p>
 * This enum is used to differentiate between images selected from the gallery and images that
 * are captured.
 */
public enum ImageSource {
    /**
     * Order matters if ordinal values are stored or compared.
     */
    GALLERY,
    CAPTURE
}
