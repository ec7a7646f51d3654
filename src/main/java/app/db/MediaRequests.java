package app.db;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.ErrorDetails;
import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import app.member.ResultListener;
import images.ImageParser;

/**
 * The member's profile-photo requests. Both answer with the member's photos after the change
 * ({"data":{"images":[...]}}), which the listener gets with the status and the server message.
 */
public final class MediaRequests {
    private MediaRequests() {
    }

    /**
     * Removes the photo imageId so that another can take its place; the listener then uploads the
     * new one.
     */
    public static void replacePhoto(int imageId, RequestQueue requestQueue, ResultListener listener) {
        ServerRequest request = new ServerRequest("photo/delete/", 0);
        request.addLongParam(imageId, "imageId");
        request.send(requestQueue, new PhotoListResponse(listener));
    }

    /**
     * Uploads the image file at imagePath as a multipart POST (the file part is code 2, its value
     * the path); isPrimary asks the server to make it the profile's primary photo.
     */
    public static void uploadPhoto(String imagePath, boolean isPrimary, RequestQueue requestQueue, ResultListener listener) {
        ServerRequest request = new ServerRequest("photo/upload", 0);
        ErrorDetails file = new ErrorDetails();
        file.title = "photo";
        file.code = 2;
        file.message = imagePath;
        request.params.add(file);
        request.addBooleanParam("isPrimary", isPrimary);
        request.cancelled = true;
        request.send(requestQueue, new PhotoListResponse(listener));
    }

    /** Fetches the photo list of member memberId; the listener gets the parsed photos. */
    public static void loadPhotos(int memberId, RequestQueue requestQueue, ResultListener listener) {
        ServerRequest request = new ServerRequest("photo/list", 1);
        request.addLongParam(memberId, "memberId");
        request.send(requestQueue, new PhotoListResponse(listener));
    }

    /**
     * Reports the photo imageId as inappropriate; the listener gets the photo list the member is
     * shown afterwards, without it.
     */
    public static void reportPhoto(int imageId, RequestQueue requestQueue, ResultListener listener) {
        ServerRequest request = new ServerRequest("photo/report", 0);
        request.addLongParam(imageId, "imageId");
        request.send(requestQueue, new PhotoListResponse(listener));
    }

    /** Parses the photo list of an OK answer; a malformed one is reported as INVALID_SERVER_RESPONSE. */
    static final class PhotoListResponse implements ResponseCallback {
        final ResultListener listener;

        PhotoListResponse(ResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response, ServerStatus serverStatus, String str, String message) {
            ArrayList photos = null;
            if (serverStatus == ServerStatus.OK) {
                try {
                    photos = ImageParser.parseImages(response.getJSONObject("data").getJSONArray("images"));
                } catch (JSONException e) {
                    serverStatus = ServerStatus.INVALID_SERVER_RESPONSE;
                }
            }
            this.listener.onResult(serverStatus, message, photos);
        }
    }
}
