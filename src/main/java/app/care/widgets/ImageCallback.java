package app.care.widgets;

import android.graphics.Bitmap;

/** Hears when an image asked for by list position has loaded, or could not be. */
public interface ImageCallback {
    void imageReceived(int position, Bitmap image);

    void onError(int position, int error);
}
