package app.ui;

import android.graphics.Bitmap;

/**
 * Shows a loaded bitmap by cross-fading: the progress bar fades out over 500 ms while the image
 * fades in.
 */
public final class PhotoFadeInRunnable implements Runnable {
    public final PhotoViewerFragment.PhotoPageFragment fragment;
    public final Bitmap bitmap;

    public PhotoFadeInRunnable(PhotoViewerFragment.PhotoPageFragment photoPageFragment, Bitmap bitmap) {
        this.fragment = photoPageFragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.fragment.circularImageView.setImageBitmap(this.bitmap);
        // This starts the image fully transparent, and the image is then animated toward full opacity
        // over 500 ms.
        this.fragment.circularImageView.setAlpha(0.0f);
        this.fragment.progressBar.animate().alpha(0.0f).setDuration(500L).withEndAction(new HidePhotoRunnable(this)).start();
        this.fragment.circularImageView.animate().alpha(1.0f).setDuration(500L).start();
    }
}
