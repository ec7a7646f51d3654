package member;

import app.attribute.result.ServerStatus;

/**
 * Told the answer of the sample-video request: its status, the video and thumbnail URLs and the
 * server message.
 */
public interface LinkSpanInfo {
    void onResult(ServerStatus serverStatus, String videoUrl, String thumbnailUrl, String message);
}
