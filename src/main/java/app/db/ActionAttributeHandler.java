package app.db;

import org.json.JSONObject;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import app.member.ResultListener;

/**
 * Hands a profile-photo answer ({"data":{"images":[...]}}) to its listener as MediaRequests' own
 * requests do: the photos of an OK answer, parsed, with the server's message.
 */
public final class ActionAttributeHandler {
    private ActionAttributeHandler() {
    }

    /**
     * A malformed OK answer is reported as INVALID_SERVER_RESPONSE. The callers pass true and the
     * session's member id for ownPhotos and memberId; the answer is handed on alike for any.
     */
    public static void handleResponse(JSONObject response, ServerStatus serverStatus, String message, boolean ownPhotos, int memberId, ResultListener listener) {
        new MediaRequests.PhotoListResponse(listener).onResponse(response, serverStatus, null, message);
    }

    /**
     * Sends the photo imageId to the member's photo upload; the listener gets the photo list the
     * server answers with.
     */
    public static void uploadImage(int imageId, RequestQueue requestQueue, ResultListener listener) {
        ServerRequest request = new ServerRequest("photo/upload", 0);
        request.addLongParam(imageId, "imageId");
        request.send(requestQueue, new MediaRequests.PhotoListResponse(listener));
    }
}
