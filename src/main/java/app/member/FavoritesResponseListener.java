/*
 * Handles one page of the favorites response by appending its entries to the owner's favorites
 * list. While pages come back full, it asks the owner for the next page, so the list fills through
 * repeated calls. The owner's list is shared state that every page adds to. The owner's refreshing
 * flag is set once a short or empty page ends the run.
 */
package app.member;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.resources.CareBaseApplication;

public final class FavoritesResponseListener implements ResponseCallback {
    public final FavoriteManager owner;
    public final int page;
    public final int pageSize;

    public FavoritesResponseListener(FavoriteManager favoriteManager, int page) {
        this.owner = favoriteManager;
        this.page = page;
        // The page size is fixed at 25, and it decides when paging stops.
        this.pageSize = 25;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus status, String key, String accessToken) {
        if (status == ServerStatus.OK) {
            JSONArray favoritesList;
            try {
                favoritesList = response.getJSONObject("data").optJSONArray("favoritesList");
            } catch (JSONException ex) {
                // a response without data is ignored
                return;
            }
            try {
                FavoriteManager favoriteManager = this.owner;
                int page = this.page;
                // Only the first page, at offset 0, creates the list when none exists; later pages
                // append to it.
                if (page == 0 && favoriteManager.favorites == null) {
                    favoriteManager.favorites = new ArrayList();
                }
                FavoriteManager.parseServiceProfiles(favoriteManager.favorites, favoritesList);
                if (favoritesList == null || favoritesList.length() < this.pageSize) {
                    favoriteManager.refreshing = true;
                    return;
                }
                // a full page means more favorites may follow
                RequestQueue requestQueue = CareBaseApplication.application.requestQueue.getOrCreate("FavoriteManager");
                if (!requestQueue.hasListener()) {
                    requestQueue.setListener(new ApiResponseHandler(favoriteManager, 2));
                }
                // The next offset is this offset plus the entries read: offset 0 with 25 entries
                // asks for offset 25, and a following page of 12 entries stops the run.
                favoriteManager.fetchFavorites(requestQueue, page + favoritesList.length());
            } catch (JSONException ex) {
                // malformed entries are ignored
            }
        }
    }
}
