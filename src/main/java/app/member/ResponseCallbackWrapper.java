/*
 * Chains a server status check to a photo upload. The same ResultListener first serves as the
 * failure target, then is handed to the upload.
 */
package app.member;

import java.util.ArrayList;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerStatus;
import app.db.MediaRequests;

/**
 * On success, uploads the image at path key; on any other status, calls the
 * fallback with a null list.
 */
public final class ResponseCallbackWrapper implements ResultListener {
    public final String key;
    public final boolean replaceExisting;
    public final RequestQueue client;
    public final ResultListener fallbackCallback;

    public ResponseCallbackWrapper(String key, RequestQueue requestQueue, ResultListener responseCallback) {
        this.key = key;
        // Always false from this constructor, and passed as it is to uploadPhoto.
        replaceExisting = false;
        client = requestQueue;
        fallbackCallback = responseCallback;
    }

    @Override
    public final void onResult(ServerStatus status, String message, ArrayList list) {
        if (status == ServerStatus.OK) {
            boolean replace = replaceExisting;
            RequestQueue requestQueue = client;
            ResultListener callback = fallbackCallback;
            // The list in the incoming result is ignored. The fallback callback goes along to
            // uploadPhoto, so it also hears the upload's outcome.
            MediaRequests.uploadPhoto(key, replace, requestQueue, callback);
        } else {
            // Status and message pass through unchanged.
            fallbackCallback.onResult(status, message, null);
        }
    }
}
