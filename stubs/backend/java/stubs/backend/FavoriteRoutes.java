// Stand-in for the app's backend, which cannot be had here: a seeker's caregiver lists (favorite/list/...).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The caregivers each member has favorited or recently viewed, newest first, as the server was told of them; a list
 * is answered a page at a time ("start", "max") with its whole count, under the names the app's list reader takes.
 */
public final class FavoriteRoutes {
    private static final Map<BackendState, FavoriteRoutes> BY_STATE = new java.util.WeakHashMap<>();

    private final BackendState state;
    /** By member id, then list ("FAVORITE", "RECENTLY_VIEWED"): the caregivers' summaries. */
    private final Map<String, Map<String, List<JsonObject>>> lists = new HashMap<>();

    private FavoriteRoutes(BackendState state) {
        this.state = state;
    }

    public static synchronized FavoriteRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, FavoriteRoutes::new);
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("favorite/list/FAVORITE", call -> list(call, "FAVORITE", "favorites"));
        routes.put("favorite/list/RECENTLY_VIEWED", call -> list(call, "RECENTLY_VIEWED", "recentlyViewed"));
    }

    /** Keeps a caregiver's summary at the top of a member's list, once. */
    public synchronized void add(int memberId, String list, JsonObject caregiver) {
        List<JsonObject> kept = lists.computeIfAbsent(String.valueOf(memberId), k -> new HashMap<>())
                .computeIfAbsent(list, k -> new ArrayList<>());
        kept.remove(caregiver);
        kept.add(0, caregiver.deepCopy());
    }

    private synchronized JsonObject list(ApiHandlers.Call call, String list, String name) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        List<JsonObject> kept = lists.getOrDefault(String.valueOf(session.member.id), new HashMap<>())
                .getOrDefault(list, new ArrayList<>());
        int start = number(call.str("start"), 0), max = number(call.str("max"), kept.size());
        JsonArray page = new JsonArray();
        for (int i = start; i < kept.size() && i < start + max; i++) {
            page.add(kept.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty(name + "Count", kept.size());
        data.add(name + "List", page);
        return ApiHandlers.ok(data);
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }
}
