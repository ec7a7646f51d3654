package messaging;

import android.graphics.Bitmap;
import android.view.View;

import com.drarivia.android.inbox.ImageViewerActivity;

import no.ImageLoader;

/**
 * The image viewer's load callback (kind 0): shows the loaded image, or logs that there is none.
 */
public final class AvailabilityUpdatedListener implements ImageLoader.Listener {
    public final ImageViewerActivity activity;
    public final int kind;

    public AvailabilityUpdatedListener(ImageViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            ImageViewerActivity.logActivity(activity, "image could not be loaded");
            return;
        }
        activity.image.setImageBitmap(bitmap);
        activity.image.setVisibility(View.VISIBLE);
    }
}
