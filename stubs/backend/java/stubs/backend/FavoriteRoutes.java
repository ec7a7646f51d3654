// Stand-in for the app's backend, which cannot be had here: a seeker's caregiver lists (favorite/list/...).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The caregivers each member has favorited (favorite/update) or whose profile they opened (provider/profile/{id}), as
 * ProfileRoutes keeps them, newest first; a list is answered a page at a time ("start", "max") with its whole count,
 * each caregiver's summary under the names the app's list reader takes.
 */
public final class FavoriteRoutes {
    private static final Map<BackendState, FavoriteRoutes> BY_STATE = new java.util.WeakHashMap<>();

    private final BackendState state;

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

    private JsonObject list(ApiHandlers.Call call, String list, String name) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        List<String> kept = ProfileRoutes.of(state).list(session.member.id, list);
        kept.removeIf(id -> !id.matches("\\d+") || state.member(Integer.parseInt(id)) == null);
        int start = number(call.str("start"), 0), max = number(call.str("max"), kept.size());
        JsonArray page = new JsonArray();
        for (int i = start; i < kept.size() && i < start + max; i++) {
            page.add(summary(state.member(Integer.parseInt(kept.get(i)))));
        }
        JsonObject data = new JsonObject();
        data.addProperty(name + "Count", kept.size());
        data.add(name + "List", page);
        return ApiHandlers.ok(data);
    }

    /** A caregiver as the lists show one: short name ("Ann B."), place, profile id and kind of care. */
    private static JsonObject summary(BackendState.Member caregiver) {
        JsonObject summary = new JsonObject();
        summary.addProperty("displayName", ReviewRoutes.shortName(caregiver));
        summary.addProperty("city", SeekerRoutes.field(caregiver, "city"));
        summary.addProperty("state", SeekerRoutes.field(caregiver, "state"));
        summary.addProperty("imageUrl", "");
        summary.addProperty("memberId", caregiver.id);
        summary.addProperty("serviceProfileId", caregiver.id);
        summary.addProperty("serviceId", ReviewRoutes.text(caregiver.profile, "serviceId"));
        return summary;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }
}
