package com.drarivia.sdk.caremodules.provider;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One caregiver as a search list gives it (an entry of "providerList", "favoritesList", "recentlyViewedList" or
 * "newCareGiversNearByList"), kept as the server sent it.
 */
public final class ProfileSummary implements Serializable {
    private final String json;

    public ProfileSummary(JSONObject json) {
        this.json = json.toString();
    }

    /** The entry as the server sent it, so that it is written back the same. */
    @Override
    public String toString() {
        return json;
    }
}
