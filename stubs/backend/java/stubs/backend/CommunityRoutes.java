// Stand-in for the app's backend, which cannot be had here: the community forum's REST calls under platform/spi/community/.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * The forum's categories and the posts members write into them (CommunityWebService). A post is kept
 * as it was sent, with the id, hash id and dates the server gives it, and the post list answers from
 * what was kept, newest first. The topics are those the posts name, each under the category of the
 * post that named it first; replies are kept under their discussion. A post or reply sent in a member's
 * session keeps that member as its user, unless it is sent as anonymous.
 */
final class CommunityRoutes {
    /** The forum's categories; members write into these and create none. */
    private static final String[][] CATEGORIES = {
            {"1", "child-care", "Child Care"}, {"2", "senior-care", "Senior Care"},
            {"3", "pet-care", "Pet Care"}, {"4", "housekeeping", "Housekeeping"}};

    private final List<JsonObject> posts = new ArrayList<>();
    /** Topic title to topic, in the order the posts named them. */
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    private final String opened = Instant.now().toString();
    private final BackendState state;

    CommunityRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("community/categories", this::categories);
        routes.put("community/posts", this::posts);
        routes.put("community/posts/", this::post);
        routes.put("community/topics", this::topics);
    }

    /** GET; the topics the posts have named, each with its category. */
    private synchronized JsonObject topics(ApiHandlers.Call call) {
        JsonArray objects = new JsonArray();
        topics.values().forEach(objects::add);
        JsonObject reply = ApiHandlers.ok(new JsonObject());
        reply.add("objects", objects);
        return reply;
    }

    /**
     * community/posts/HASH (GET: the discussion and its replies as the one item of "objects"), .../replies
     * (POST a CreatePost: a reply), .../like (POST with liked=true|false), .../delete (POST).
     */
    private synchronized JsonObject post(ApiHandlers.Call call) {
        String[] path = call.params.get("path").split("/");
        JsonObject post = find(path[2]);
        if (post == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "post", "This discussion is no longer available.");
        }
        String action = path.length > 3 ? path[3] : "";
        switch (action) {
            case "replies": {
                String content = call.str("content");
                if (content == null || content.isBlank()) {
                    return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "content", "A reply needs some text.");
                }
                JsonObject reply = newPost(content, call.str("title"));
                author(call, reply);
                reply.addProperty("depth", 1);
                reply.addProperty("parent_hash_id", post.get("hash_id").getAsString());
                reply.addProperty("root_hash_id", post.get("hash_id").getAsString());
                post.getAsJsonArray("children").add(reply);
                post.addProperty("replies_count", post.getAsJsonArray("children").size());
                return ApiHandlers.ok(reply);
            }
            case "like": {
                boolean liked = Boolean.parseBoolean(call.str("liked"));
                if (liked != post.get("is_liked").getAsBoolean()) {
                    post.addProperty("is_liked", liked);
                    post.addProperty("likes_count", post.get("likes_count").getAsInt() + (liked ? 1 : -1));
                }
                return ApiHandlers.ok(wire(post));
            }
            case "delete":
                posts.remove(post);
                return ApiHandlers.ok(new JsonObject());
            default: {
                JsonObject reply = ApiHandlers.ok(new JsonObject());
                JsonArray objects = new JsonArray();
                objects.add(wire(post));
                reply.add("objects", objects);
                return reply;
            }
        }
    }

    private JsonObject find(String hashId) {
        for (JsonObject post : posts) {
            if (post.get("hash_id").getAsString().equals(hashId)) {
                return post;
            }
        }
        return null;
    }

    /** A kept post as the app reads it: its title, category and topics under "meta". */
    private JsonObject wire(JsonObject post) {
        JsonObject wire = post.deepCopy();
        JsonObject meta = new JsonObject();
        meta.addProperty("title", post.has("title") && !post.get("title").isJsonNull() ? post.get("title").getAsString() : null);
        meta.addProperty("is_featured", false);
        meta.add("category", category(post.get("category").getAsString()));
        JsonArray named = new JsonArray();
        for (JsonElement title : post.getAsJsonArray("topics")) {
            named.add(topics.get(title.getAsString()));
        }
        meta.add("topics", named);
        wire.add("meta", meta);
        return wire;
    }

    private JsonObject newPost(String content, String title) {
        String now = Instant.now().toString();
        JsonObject post = new JsonObject();
        post.addProperty("id", posts.size() + 1);
        post.addProperty("hash_id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        post.addProperty("title", title);
        post.addProperty("content", content);
        post.addProperty("created_at", now);
        post.addProperty("modified_at", now);
        post.addProperty("likes_count", 0);
        post.addProperty("is_liked", false);
        post.addProperty("replies_count", 0);
        post.addProperty("depth", 0);
        post.add("children", new JsonArray());
        return post;
    }

    /** The member whose session sent the post, as its user; none for an anonymous post or outside a session. */
    private void author(ApiHandlers.Call call, JsonObject post) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null || Boolean.parseBoolean(call.str("is_anonymous"))) {
            return;
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", session.member.email);
        user.addProperty("display_name", SeekerRoutes.displayName(session.member));
        user.addProperty("first_name", SeekerRoutes.field(session.member, "firstName"));
        user.addProperty("last_name", SeekerRoutes.field(session.member, "lastName"));
        post.add("user", user);
    }

    /** GET; CommunityRepository reads "objects" as the category list. */
    private JsonObject categories(ApiHandlers.Call call) {
        JsonArray objects = new JsonArray();
        for (String[] c : CATEGORIES) {
            objects.add(category(c[0]));
        }
        JsonObject reply = ApiHandlers.ok(new JsonObject());
        reply.add("objects", objects);
        return reply;
    }

    /**
     * POST with a CreatePost body stores a post (and the topics it names); GET (no body) lists the posts,
     * optionally of one category and of one topic (its id), from the start-th and up to limit of them,
     * with pagination.count the number of all that match.
     */
    private synchronized JsonObject posts(ApiHandlers.Call call) {
        if (call.json.size() == 0) {
            String category = call.str("category");
            String topic = call.str("topic");
            List<JsonObject> matching = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject post = posts.get(i);
                if ((category == null || category.equals(post.get("category").getAsString()))
                        && (topic == null || names(post, topic))) {
                    matching.add(post);
                }
            }
            int start = call.str("start") == null ? 0 : Integer.parseInt(call.str("start"));
            int limit = call.str("limit") == null ? matching.size() : Integer.parseInt(call.str("limit"));
            int end = Math.min(matching.size(), start + limit);
            JsonArray objects = new JsonArray();
            for (int i = start; i < end; i++) {
                objects.add(wire(matching.get(i)));
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("count", matching.size());
            pagination.addProperty("start_index", start);
            pagination.addProperty("end_index", end);
            pagination.addProperty("next_page", end < matching.size());
            pagination.addProperty("previous_page", start > 0);
            JsonObject reply = ApiHandlers.ok(new JsonObject());
            reply.add("objects", objects);
            reply.add("pagination", pagination);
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
        JsonObject post = newPost(content, call.str("title"));
        post.addProperty("category", category.getAsInt());
        post.addProperty("is_anonymous", Boolean.parseBoolean(call.str("is_anonymous")));
        author(call, post);
        JsonArray named = call.json.has("topics") && call.json.get("topics").isJsonArray()
                ? call.json.getAsJsonArray("topics") : new JsonArray();
        post.add("topics", named);
        for (JsonElement title : named) {
            topics.computeIfAbsent(title.getAsString(), t -> {
                JsonObject topic = new JsonObject();
                topic.addProperty("id", topics.size() + 1);
                topic.addProperty("title", t);
                topic.addProperty("slug", t.toLowerCase().replaceAll("[^a-z0-9]+", "-"));
                topic.addProperty("user_generated", true);
                topic.addProperty("created_at", post.get("created_at").getAsString());
                topic.addProperty("modified_at", post.get("created_at").getAsString());
                topic.add("category", category(category.getAsString()));
                return topic;
            });
        }
        posts.add(post);
        return ApiHandlers.ok(post);
    }

    /** Whether the post names the topic with this id. */
    private boolean names(JsonObject post, String topicId) {
        for (JsonElement title : post.getAsJsonArray("topics")) {
            JsonObject topic = topics.get(title.getAsString());
            if (topic != null && topic.get("id").getAsString().equals(topicId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject category(String id) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(id)) {
                JsonObject category = new JsonObject();
                category.addProperty("id", Integer.parseInt(c[0]));
                category.addProperty("slug", c[1]);
                category.addProperty("title", c[2]);
                category.addProperty("created_at", opened);
                category.addProperty("modified_at", opened);
                return category;
            }
        }
        return null;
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
