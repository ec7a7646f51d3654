package app.main.photo.chooser;

/** Hears where the member chose to take a photo from. */
public interface PhotoSourceListener {
    void onSourceSelected(PhotoSource source);
}
