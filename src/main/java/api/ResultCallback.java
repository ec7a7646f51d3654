package api;

import java.util.ArrayList;

import com.drarivia.patternlib.SingleLiveEvent;

import app.attribute.result.ServerStatus;
import app.member.ResultCallback2;
import app.member.ResultListener;
import network.ServerResponse;

/**
 * Hands a request's answer to a screen through one live event. Kinds 0 and 1 (replace and upload
 * of a photo) get the photo list and post it as an ApiResult; kind 2 (the sample-video request)
 * gets the video's URL and posts it as a ServerResponse.
 */
public final class ResultCallback implements ResultListener, ResultCallback2 {
    public final SingleLiveEvent result;
    public final int kind;

    public ResultCallback(SingleLiveEvent result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override // app.member.ResultListener
    public final void onResult(ServerStatus status, String message, ArrayList photos) {
        ApiResult apiResult = new ApiResult();
        apiResult.status = status;
        apiResult.data = photos;
        apiResult.message = message;
        this.result.setValue(apiResult);
    }

    @Override // app.member.ResultCallback2
    public final void onResult(ServerStatus status, String videoUrl, String thumbnailUrl, String message) {
        ServerResponse response = new ServerResponse();
        response.status = status;
        response.value = videoUrl;
        response.error = message;
        this.result.setValue(response);
    }
}
