/*
 * Reacts to a delete confirmation in MediaViewerActivity: picking the first option sends a
 * video/delete/ request for the viewer's videoId on the application's background queue.
 */
package app.camera;

import com.drarivia.common.media.MediaViewerActivity;
import com.drarivia.sdk.careui.dialogs.SelectionListener;

import tutorial.TutorialHost;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.member.ApiResponseHandler;
import app.resources.CareBaseApplication;
import app.core2.ResponseReceiver;

public final class VideoDeleteConfirmListener implements SelectionListener, TutorialHost {

    public final MediaViewerActivity activity;

    public VideoDeleteConfirmListener(MediaViewerActivity mediaViewerActivity) {
        this.activity = mediaViewerActivity;
    }

    @Override
    public final void onItemSelected(int i) {
        // Only index 0 acts, and any other selection does nothing. The response goes through
        // ApiResponseHandler with code 7 to a ResponseReceiver bound to this listener.
        if(i == 0) {
            final long videoId = this.activity.videoId;
            final RequestQueue requestQueue = CareBaseApplication.application.getBackgroundTask();
            final ResponseReceiver responseReceiver = new ResponseReceiver(this, 0);
            final ServerRequest serverRequest = new ServerRequest("video/delete/", 0);
            serverRequest.addLongParam(videoId, "videoId");
            serverRequest.send(requestQueue, new ApiResponseHandler(responseReceiver, 7));
        }
    }
}
