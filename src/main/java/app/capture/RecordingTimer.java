package app.capture;

import java.util.ArrayList;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerStatus;
import app.db.MediaRequests;
import app.member.ResultListener;

/**
 * Second step of replacing the add-photo screen's selected photo: once the old photo is gone, the
 * new image at imagePath is uploaded as the primary photo and its answer goes to listener; if the
 * removal failed, listener gets that answer and nothing is uploaded.
 */
public final class RecordingTimer implements ResultListener {
    public final String imagePath;
    public final RequestQueue requestQueue;
    public final ResultListener listener;

    public RecordingTimer(String imagePath, RequestQueue requestQueue, ResultListener listener) {
        this.imagePath = imagePath;
        this.requestQueue = requestQueue;
        this.listener = listener;
    }

    @Override
    public final void onResult(ServerStatus status, String message, ArrayList photos) {
        if (status == ServerStatus.OK) {
            MediaRequests.uploadPhoto(this.imagePath, true, this.requestQueue, this.listener);
            return;
        }
        this.listener.onResult(status, message, photos);
    }
}
