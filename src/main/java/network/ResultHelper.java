package network;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.member.ApiResponseHandler;
import app.member.ResultCallback2;

/**
 * The sample-video request of the video screens: the callback gets the status, the first sample
 * video's URL and thumbnail URL (null when the list is empty) and the server message.
 */
public final class ResultHelper {
    private ResultHelper() {
    }

    public static void request(RequestQueue requestQueue, ResultCallback2 callback) {
        ServerRequest request = new ServerRequest("video/sampleVideoList", 1);
        // Kind 1 has no case of its own and takes the handler's sample-video branch.
        request.send(requestQueue, new ApiResponseHandler(callback, 1));
    }
}
