/*
 * Both public overloads reduce their profile to one long id and share a private sender. It posts
 * providerId and favorite as a JSON body to seeker/favorite/update. Only a reply with
 * ServerStatus.OK changes FavoritesCache: the id is added when favoring and removed when
 * unfavoring. Any other status leaves the cache as it was.
 */
package app.core.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import app.core.sdk.model.provider.ProviderProfile;
import network.CareRequestGroup;

/** Marks a caregiver favorite or not on the server; the cache follows what the server took. */
public final class FavoritesManager {
    /** Told whether the change was taken. */
    public interface Callback {
        void onFavoriteUpdated(boolean success, String message);
    }

    public static void updateFavorite(ProviderProfile profile, boolean favorite, CareRequestGroup group, Callback callback) {
        updateFavorite(profile.providerId, favorite, callback);
    }

    /** The same for the member a conversation is with. */
    public static void updateFavorite(com.drarivia.sdk.caremodules.Member.Profile profile, boolean favorite,
                                      CareRequestGroup group, Callback callback) {
        // A conversation's member is keyed by memberId, which this overload passes where the other
        // one passes providerId.
        updateFavorite(profile.memberId, favorite, callback);
    }

    private static void updateFavorite(long providerId, boolean favorite, Callback callback) {
        ServerRequest request = new ServerRequest("seeker/favorite/update", 0);
        try {
            request.requestBody = new JSONObject().put("providerId", providerId).put("favorite", favorite).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        request.send(new RequestQueue(), (json, status, code, message) -> {
            boolean success = status == ServerStatus.OK;
            // The cache is a HashSet, so favoring an id already cached, or unfavoring one not
            // cached, leaves it unchanged.
            if (success && favorite) {
                FavoritesCache.getInstance().favorites.add(providerId);
            } else if (success) {
                FavoritesCache.getInstance().favorites.remove(providerId);
            }
            // The callback runs after the cache update, so a listener that reads FavoritesCache
            // sees the new state.
            callback.onFavoriteUpdated(success, message);
        });
    }
}
