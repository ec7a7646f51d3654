/*
 * Card holding a list of suggestions parsed from a required `suggestions` array.
 */
package com.drarivia.sdk.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AydaSuggestionCard extends AydaCard {
    private List<AydaSuggestion> mSuggestions;

    public AydaSuggestionCard(JSONObject jsonObject) throws JSONException {
        super(jsonObject);

        mSuggestions = new ArrayList<AydaSuggestion>();

        JSONArray suggestionJsonArray = jsonObject.getJSONArray("suggestions");
        // An entry that fails to parse as a suggestion is skipped, so list positions can shift.
        // For example, with three entries and the second missing its label, the list has two items
        // and position 1 holds the third entry. An entry that is not an object throws out of the
        // constructor.
        for (int i = 0; i < suggestionJsonArray.length(); i++) {
            JSONObject suggestionJsonObject = suggestionJsonArray.getJSONObject(i);
            try{
                AydaSuggestion suggestion = new AydaSuggestion(suggestionJsonObject, mId);
                mSuggestions.add(suggestion);
            } catch (JSONException e){
            }
        }
    }

    public List<AydaSuggestion> getSuggestions() {
        return mSuggestions;
    }

    /**
     * position indexes the parsed list, not the JSON array. An out-of-range value throws
     * IndexOutOfBoundsException.
     */
    public JSONObject getActionJson(int position) {
        return this.mSuggestions.get(position).getActionJson();
    }
}
