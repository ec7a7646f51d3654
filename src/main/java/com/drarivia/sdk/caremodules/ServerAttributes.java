package com.drarivia.sdk.caremodules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import attributes.AttributeGroup;

/** The job form's setup from the server (job/post/setup/...): the member's ZIP code and the form's attribute sections. */
public final class ServerAttributes implements Serializable {
    public final String zip;
    public final List<AttributeGroup> attributeGroups = new ArrayList<>();

    public ServerAttributes(JSONObject data) {
        zip = data.optString("zip", null);
        JSONArray groups = data.optJSONArray("attributeGroups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            attributeGroups.add(new AttributeGroup(groups.optJSONObject(i)));
        }
    }
}
