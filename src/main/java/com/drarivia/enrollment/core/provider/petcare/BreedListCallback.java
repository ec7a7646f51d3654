/*
 * Turns the breeds answer into Breed objects and gives the whole list to callback.onSuccess in the
 * array's order.
 */
package com.drarivia.enrollment.core.provider.petcare;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.attribute.result.ServerStatus;

/** Reads the dog breeds of the server's list (util/petcareService/dogBreeds: data.breeds, each an id and a name). */
public class BreedListCallback implements app.attribute.result.ResponseCallback {
    /**
     * This is the generic ResponseCallback of this package, not the app.attribute one this class
     * implements.
     */
    public final ResponseCallback<ArrayList<Breed>> callback;

    public BreedListCallback(ResponseCallback<ArrayList<Breed>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        JSONArray items = data == null ? null : data.optJSONArray("breeds");
        // On a failed status or a missing breeds array the method returns without calling
        // callback, so the caller gets nothing rather than an empty list.
        if (status != ServerStatus.OK || items == null) {
            return;
        }
        ArrayList<Breed> breeds = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // An id or name missing from an entry becomes an empty string.
            breeds.add(new Breed(item.optString("id"), item.optString("name")));
        }
        callback.onSuccess(breeds);
    }
}
