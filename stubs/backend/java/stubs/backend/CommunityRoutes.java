// Stand-in for the app's backend, which cannot be had here: the community forum's REST calls under platform/spi/community/.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * The forum's categories and the posts members write into them (CommunityWebService). A post is kept
 * as it was sent, with the id, hash id and dates the server gives it, and the post list answers from
 * what was kept, newest first.
 */
final class CommunityRoutes {
    /** The forum's categories; members write into these and create none. */
    private static final String[][] CATEGORIES = {
            {"1", "child-care", "Child Care"}, {"2", "senior-care", "Senior Care"},
            {"3", "pet-care", "Pet Care"}, {"4", "housekeeping", "Housekeeping"}};

    private final List<JsonObject> posts = new ArrayList<>();
    private final String opened = Instant.now().toString();

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("community/categories", this::categories);
        routes.put("community/posts", this::posts);
    }

    /** GET; CommunityRepository reads "objects" as the category list. */
    private JsonObject categories(ApiHandlers.Call call) {
        JsonArray objects = new JsonArray();
        for (String[] c : CATEGORIES) {
            JsonObject category = new JsonObject();
            category.addProperty("id", Integer.parseInt(c[0]));
            category.addProperty("slug", c[1]);
            category.addProperty("title", c[2]);
            category.addProperty("created_at", opened);
            category.addProperty("modified_at", opened);
            objects.add(category);
        }
        JsonObject reply = ApiHandlers.ok(new JsonObject());
        reply.add("objects", objects);
        return reply;
    }

    /** POST with a CreatePost body stores a post; GET (no body) lists the posts, optionally of one category. */
    private synchronized JsonObject posts(ApiHandlers.Call call) {
        if (call.json.size() == 0) {
            String category = call.str("category");
            JsonArray objects = new JsonArray();
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject post = posts.get(i);
                if (category == null || category.equals(post.get("category").getAsString())) {
                    objects.add(post);
                }
            }
            JsonObject reply = ApiHandlers.ok(new JsonObject());
            reply.add("objects", objects);
            return reply;
        }
        String content = call.str("content");
        if (content == null || content.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "content", "A post needs some text.");
        }
        JsonElement category = call.json.get("category");
        if (category == null || category.isJsonNull() || !knownCategory(category.getAsString())) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "category", "Choose a topic for the post.");
        }
        String now = Instant.now().toString();
        JsonObject post = new JsonObject();
        post.addProperty("id", posts.size() + 1);
        post.addProperty("hash_id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        post.addProperty("category", category.getAsInt());
        post.addProperty("title", call.str("title"));
        post.addProperty("content", content);
        post.addProperty("is_anonymous", Boolean.parseBoolean(call.str("is_anonymous")));
        post.add("topics", call.json.has("topics") ? call.json.get("topics") : new JsonArray());
        post.addProperty("created_at", now);
        post.addProperty("modified_at", now);
        post.addProperty("likes_count", 0);
        post.addProperty("replies_count", 0);
        post.addProperty("depth", 0);
        posts.add(post);
        return ApiHandlers.ok(post);
    }

    private static boolean knownCategory(String id) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(id)) {
                return true;
            }
        }
        return false;
    }
}
