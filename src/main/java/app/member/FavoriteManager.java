/*
 * Keeps one shared list of favorite service-profile ids. fetchFavorites sends a cached, paged list
 * request, and its reply goes to FavoritesResponseListener along with this manager and the page
 * start. parseServiceProfiles merges ids from a JSON array into a list. updateFavoriteState checks
 * an id against the shared list before falling back to the item's JSON, and the refreshing flag,
 * cleared at each fetch, decides how far the list is trusted.
 */
package app.member;

import app.attribute.result.CacheDuration;
import app.attribute.result.ErrorDetails;
import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteManager {
    public static FavoriteManager instance;
    public ArrayList<IdLookupItem> favorites;
    public boolean refreshing;

    public static FavoriteManager getInstance() {
        if (instance == null) {
            synchronized (FavoriteManager.class) {
                if (instance == null) {
                    instance = new FavoriteManager();
                }
            }
        }
        return instance;
    }

    public final int fetchFavorites(RequestQueue requestQueue, int i) {
        this.refreshing = false;

        ServerRequest serverRequest = new ServerRequest("favorite/list/FAVORITE", 1);
        serverRequest.useCache = true;
        serverRequest.forceRefresh = false;
        serverRequest.cacheKeyUrl = "FavoriteManager";
        // Each page start gets its own session cache entry: i = 50 gives the key list_50 and the
        // params start=50 and max=25.
        serverRequest.cacheKeyParams = "list_" + i;
        serverRequest.cacheDuration = CacheDuration.SESSION;

        ErrorDetails pVar = new ErrorDetails();
        pVar.title = "start";
        pVar.code = 1;
        pVar.message = Integer.toString(i);
        serverRequest.params.add(pVar);

        ErrorDetails pVar2 = new ErrorDetails();
        pVar2.title = "max";
        pVar2.code = 1;
        pVar2.message = Integer.toString(25);
        serverRequest.params.add(pVar2);

        FavoritesResponseListener favoritesResponseListener = new FavoritesResponseListener(this, i);
        serverRequest.send(requestQueue, favoritesResponseListener);
        return serverRequest.requestId;
    }

    public final boolean updateFavoriteState(int i, JSONObject jSONObject) {
        // While refreshing with a list present, the list alone decides. Otherwise a hit in the
        // list gives true and a miss falls through to isFavorite in the JSON, which is false when
        // the JSON is null.
        if (this.refreshing) {
            ArrayList<IdLookupItem> arrayList = this.favorites;
            if (arrayList != null) {
                return IdLookupItem.findById(arrayList, i) != null;
            }
        } else {
            ArrayList<IdLookupItem> arrayList2 = this.favorites;
            if (arrayList2 != null && IdLookupItem.findById(arrayList2, i) != null) {
                return true;
            }
        }
        if (jSONObject != null) {
            return jSONObject.optBoolean("isFavorite", false);
        }
        return false;
    }

    public static void parseServiceProfiles(ArrayList<IdLookupItem> arrayList, JSONArray jSONArray) throws JSONException {
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                // Each element must be an object with an int serviceProfileId or the call throws.
                // Ids already present are skipped, so merging 7, 7, 9 into an empty list leaves 7,
                // 9.
                int i2 = ((JSONObject) jSONArray.get(i)).getInt("serviceProfileId");
                if (arrayList != null) {
                    IdLookupItem findById = IdLookupItem.findById(arrayList, i2);
                    if (findById == null) {
                        arrayList.add(new IdLookupItem(i2));
                    }
                }
            }
        }
    }
}
