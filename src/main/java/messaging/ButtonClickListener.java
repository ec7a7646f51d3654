package messaging;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarivia.android.inbox.VideoViewerActivity;

/**
 * The video viewer's share (kind 0) and download (kind 1) buttons. Each fetches the video off the
 * main thread with the viewer's own downloadVideo, showing that button's progress in its place:
 * share then hands the cached copy to the system's share sheet, download keeps the copy in the
 * movies folder (MediaScanListener shows the button again once it is scanned). A failed fetch
 * shows the button again.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final VideoViewerActivity activity;
    public final int kind;

    public ButtonClickListener(VideoViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final boolean share = kind == 0;
        final View button = share ? activity.shareButton : activity.downloadButton;
        final android.widget.ProgressBar progress = share ? activity.shareProgress : activity.downloadProgress;
        button.setVisibility(View.INVISIBLE);
        progress.setProgress(0);
        progress.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = activity.downloadVideo(progress, !share);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!done || share) {
                            progress.setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);
                        }
                        if (done && share && activity.cachedFile != null) {
                            Intent send = new Intent(Intent.ACTION_SEND);
                            send.setType("video/mp4");
                            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.cachedFile));
                            activity.startActivity(Intent.createChooser(send, null));
                        }
                    }
                });
            }
        }).start();
    }
}
