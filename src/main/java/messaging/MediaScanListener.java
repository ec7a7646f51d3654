package messaging;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import com.drarivia.android.inbox.VideoViewerActivity;

/** Told when a downloaded video is in the media store: the viewer's download button shows again. */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoViewerActivity activity;

    public MediaScanListener(VideoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.downloadProgress.setVisibility(View.GONE);
                activity.downloadButton.setVisibility(View.VISIBLE);
            }
        });
    }
}
