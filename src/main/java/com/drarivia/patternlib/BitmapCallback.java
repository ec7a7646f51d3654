package com.drarivia.patternlib;

import android.graphics.Bitmap;

/**
 * Interface definition for a callback to be invoked when an image is loaded or load failed.
 */
public interface BitmapCallback {

    /**
     * This method is invoked when the bitmap is ready and loaded.
     */
    void onBitmapReady(int which, Bitmap bitmap);

    /**
     * This method is invoked when the image load failed.
     */
    void onLoadFailed(int which);
}
