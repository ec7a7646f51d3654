// Stand-in for the app's backend, which cannot be had here: the media files the upload service sends (upload.UploadTask)
// and the video upload setup (videoupload.AmazonS3Helper.requestUploadSetup), and the sample videos (network.ResultHelper).
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * The media files of the upload table: each pending row's file is PUT to its media URL with its MIME type as the
 * Content-Type. Each file is kept as it came, with its type. And the video upload setup: for the member it is sent,
 * the storage upload policy of each media source ("record", "upload"), with the size range a video may have.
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

    /** The smallest and largest video the upload policies allow, in bytes. */
    public static final int MIN_VIDEO = 1048576, MAX_VIDEO = 104857600;

    /** The members a video upload setup was asked for, in order of arrival. */
    public final List<String> videoSetups = new CopyOnWriteArrayList<>();

    /** The uploaded files, in order of arrival. */
    public final List<Upload> uploads = new CopyOnWriteArrayList<>();

    public static synchronized MediaRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, s -> new MediaRoutes());
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("media/upload", this::upload);
        routes.put("video/upload/setup", this::videoSetup);
        routes.put("video/sampleVideoList", this::sampleVideos);
    }

    /** POST with memberId; ApiResponseHandler case 5 reads data.data.record and data.data.upload (S3UploadPolicy). */
    private JsonObject videoSetup(ApiHandlers.Call call) {
        String member = call.str("memberId");
        if (member == null || member.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "memberId", "A member id is required.");
        }
        videoSetups.add(member);
        JsonObject policies = new JsonObject();
        for (String source : new String[]{"record", "upload"}) {
            String prefix = "videos/" + member + "/" + source + "/";
            String policyJson = "{\"conditions\":[{\"bucket\":\"care-videos\"},[\"starts-with\",\"$key\",\"" + prefix
                    + "\"],[\"content-length-range\"," + MIN_VIDEO + "," + MAX_VIDEO + "]]}";
            String encoded = Base64.getEncoder().encodeToString(policyJson.getBytes(StandardCharsets.UTF_8));
            JsonObject range = new JsonObject();
            range.addProperty("lowerValue", MIN_VIDEO);
            range.addProperty("higherValue", MAX_VIDEO);
            JsonObject contentLength = new JsonObject();
            contentLength.add("value", range);
            JsonObject policy = new JsonObject();
            policy.addProperty("bucket", "care-videos");
            policy.addProperty("awsAccessKeyId", "stand-in");
            policy.addProperty("filePathPrefix", prefix);
            policy.addProperty("acl", "private");
            policy.addProperty("successActionRedirect", "video/upload/complete?memberId=" + member);
            policy.addProperty("policyJson", policyJson);
            policy.addProperty("encodedPolicy", encoded);
            policy.addProperty("signature", Integer.toHexString(encoded.hashCode()));
            policy.addProperty("contentType", "video/mp4");
            policy.add("contentLength", contentLength);
            policies.add(source, policy);
        }
        JsonObject data = new JsonObject();
        data.add("data", policies);
        return ApiHandlers.ok(data);
    }

    private JsonObject upload(ApiHandlers.Call call) {
        if (call.body.isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "file", "No file was sent.");
        }
        uploads.add(new Upload(call.headers.getFirst("Content-Type"), call.body));
        JsonObject data = new JsonObject();
        data.addProperty("size", call.body.length());
        data.addProperty("url", "media/upload/" + (uploads.size() - 1));
        return ApiHandlers.ok(data);
    }

    /**
     * GET; the sample videos are the video files uploaded so far, each under its place in the upload list
     * (app.member.ApiResponseHandler's default case reads data.sampleVideoList[0].videoUrl and thumbNailUrl).
     */
    private JsonObject sampleVideos(ApiHandlers.Call call) {
        com.google.gson.JsonArray videos = new com.google.gson.JsonArray();
        for (int i = 0; i < uploads.size(); i++) {
            String type = uploads.get(i).contentType;
            if (type != null && type.startsWith("video/")) {
                JsonObject video = new JsonObject();
                video.addProperty("videoUrl", "media/upload/" + i);
                video.addProperty("thumbNailUrl", "");
                videos.add(video);
            }
        }
        if (videos.isEmpty()) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "sampleVideoList", "No video has been uploaded.");
        }
        JsonObject data = new JsonObject();
        data.add("sampleVideoList", videos);
        return ApiHandlers.ok(data);
    }
}
