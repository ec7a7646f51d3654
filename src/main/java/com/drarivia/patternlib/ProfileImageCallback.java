/*
 * Applies the result of a profile image load to a CircularImageView. A loaded bitmap replaces the
 * image, and a failed load calls setDefaultProfileBitmap with null.
 */
package com.drarivia.patternlib;

import android.graphics.Bitmap;

import imageloading.ImageLoadCallback;

public final class ProfileImageCallback implements ImageLoadCallback {
    public final NudgeBottomSheetDialog owner;
    public final CircularImageView imageView;

    public ProfileImageCallback(CircularImageView circularImageView, NudgeBottomSheetDialog nudgeBottomSheetDialog) {
        this.imageView = circularImageView;
        this.owner = nudgeBottomSheetDialog;
    }

    @Override
    public final void onLoadError() {
        this.imageView.setDefaultProfileBitmap(null);
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        // A null bitmap on success leaves the current image unchanged.
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
