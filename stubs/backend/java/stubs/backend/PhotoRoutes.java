// Stand-in for the app's backend, which cannot be had here: the member photo calls under platform/spi/photo/.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The members' profile photos (MediaRequests): an uploaded photo is kept under the member who sent
 * it, with the id and address the server gives it; the first photo, or one sent as primary, is the
 * primary one. Every call answers the photo list as ImageParser reads it: {"images":[{imageId,
 * imageURL, imageThumbnailURL, isPrimary}]}. The image bytes are not kept.
 */
final class PhotoRoutes {
    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?[^\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*?)\\r?\\n--",
            Pattern.DOTALL);

    private static final Map<BackendState, PhotoRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    static synchronized PhotoRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, PhotoRoutes::new);
    }

    private final BackendState state;
    private final Map<Integer, List<JsonObject>> photos = new LinkedHashMap<>();
    private int nextId = 1;

    PhotoRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("photo/list", this::list);
        routes.put("photo/upload", this::upload);
        routes.put("photo/delete", this::delete);
        routes.put("photo/report", this::report);
    }

    private BackendState.Session session(ApiHandlers.Call call) {
        return state.session(call.authToken());
    }

    /** GET with memberId; a missing id is the caller's own photos. */
    private synchronized JsonObject list(ApiHandlers.Call call) {
        String memberId = call.str("memberId");
        BackendState.Session session = session(call);
        if ((memberId == null || memberId.isBlank()) && session == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "memberId", "Which member's photos?");
        }
        int id = memberId == null || memberId.isBlank() ? session.member.id : Integer.parseInt(memberId.trim());
        return answer(id);
    }

    /** The parts of a multipart body, each name with its file name or else its value. */
    static Map<String, String> parts(String body) {
        Map<String, String> parts = new HashMap<>();
        Matcher part = PART.matcher(body);
        while (part.find()) {
            parts.put(part.group(1), part.group(2) != null ? part.group(2) : part.group(3).trim());
        }
        return parts;
    }

    /** Multipart POST: the file part "photo" (its file name kept) and isPrimary. */
    private synchronized JsonObject upload(ApiHandlers.Call call) {
        BackendState.Session session = session(call);
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        Map<String, String> parts = parts(call.body);
        String fileName = parts.get("photo");
        boolean primary = Boolean.parseBoolean(parts.get("isPrimary"));
        if (fileName == null || fileName.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "photo", "Choose a photo to upload.");
        }
        List<JsonObject> mine = photos.computeIfAbsent(session.member.id, k -> new ArrayList<>());
        int imageId = nextId++;
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        String base = "http://" + call.headers.getFirst("Host") + "/photos/" + session.member.id + "/" + imageId + "/";
        JsonObject photo = new JsonObject();
        photo.addProperty("imageId", imageId);
        photo.addProperty("imageURL", base + name);
        photo.addProperty("imageThumbnailURL", base + "thumb_" + name);
        photo.addProperty("isPrimary", primary || mine.isEmpty());
        if (primary) {
            mine.forEach(p -> p.addProperty("isPrimary", false));
        }
        mine.add(photo);
        return answer(session.member.id);
    }

    /** POST with imageId: the caller's photo is removed. */
    private synchronized JsonObject delete(ApiHandlers.Call call) {
        BackendState.Session session = session(call);
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        List<JsonObject> mine = photos.getOrDefault(session.member.id, new ArrayList<>());
        boolean removed = mine.removeIf(p -> String.valueOf(p.get("imageId").getAsInt()).equals(call.str("imageId")));
        if (!removed) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "imageId", "No such photo.");
        }
        if (!mine.isEmpty() && mine.stream().noneMatch(p -> p.get("isPrimary").getAsBoolean())) {
            mine.get(0).addProperty("isPrimary", true);
        }
        return answer(session.member.id);
    }

    /** POST with imageId: a photo reported by the caller is no longer shown to them. */
    private synchronized JsonObject report(ApiHandlers.Call call) {
        for (Map.Entry<Integer, List<JsonObject>> member : photos.entrySet()) {
            for (JsonObject photo : member.getValue()) {
                if (String.valueOf(photo.get("imageId").getAsInt()).equals(call.str("imageId"))) {
                    photo.addProperty("reported", true);
                    return answer(member.getKey());
                }
            }
        }
        return ApiHandlers.error(ApiHandlers.NOT_FOUND, "imageId", "No such photo.");
    }

    /** The member's photos as their profile shows them (provider/profile's images). */
    synchronized JsonArray imagesOf(int memberId) {
        return answer(memberId).getAsJsonObject("data").getAsJsonArray("images");
    }

    private JsonObject answer(int memberId) {
        JsonArray images = new JsonArray();
        for (JsonObject photo : photos.getOrDefault(memberId, new ArrayList<>())) {
            if (!photo.has("reported")) {
                images.add(photo);
            }
        }
        JsonObject data = new JsonObject();
        data.add("images", images);
        return ApiHandlers.ok(data);
    }
}
