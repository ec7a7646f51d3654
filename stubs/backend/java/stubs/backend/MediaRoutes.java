// Stand-in for the app's backend, which cannot be had here: the media files the upload service sends (upload.UploadTask).
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * The media files of the upload table: each pending row's file is PUT to its media URL with its MIME type as the
 * Content-Type. Each file is kept as it came, with its type.
 */
public final class MediaRoutes {
    /** One per server, so that a test reads what its own server was sent. */
    private static final Map<BackendState, MediaRoutes> BY_STATE = new java.util.WeakHashMap<>();

    /** One file as it was sent. */
    public static final class Upload {
        public final String contentType;
        public final String content;

        Upload(String contentType, String content) {
            this.contentType = contentType;
            this.content = content;
        }
    }

    /** The uploaded files, in order of arrival. */
    public final List<Upload> uploads = new CopyOnWriteArrayList<>();

    public static synchronized MediaRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, s -> new MediaRoutes());
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("media/upload", this::upload);
    }

    private JsonObject upload(ApiHandlers.Call call) {
        if (call.body.isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "file", "No file was sent.");
        }
        uploads.add(new Upload(call.headers.getFirst("Content-Type"), call.body));
        JsonObject data = new JsonObject();
        data.addProperty("size", call.body.length());
        return ApiHandlers.ok(data);
    }
}
