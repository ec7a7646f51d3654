package messaging;

import android.graphics.Bitmap;

import com.drarivia.android.inbox.VideoViewerActivity;

import no.ImageLoader;

/** Puts the video's thumbnail (kind 0) in the viewer's thumbnail view once it is read. */
public final class WeekViewAdapter implements ImageLoader.Listener {
    public final VideoViewerActivity activity;
    public final int kind;

    public WeekViewAdapter(VideoViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            activity.thumbnail.setImageBitmap(bitmap);
        }
    }
}
