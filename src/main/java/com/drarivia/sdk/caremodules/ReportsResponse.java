package com.drarivia.sdk.caremodules;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The background check reports the server answered (the "reports" of its data), in its order. */
public class ReportsResponse {
    public final List<BackgroundCheckReport> reports = new ArrayList<>();

    public ReportsResponse(JSONObject data) {
        JSONArray list = data == null ? null : data.optJSONArray("reports");
        for (int i = 0; list != null && i < list.length(); i++) {
            reports.add(new BackgroundCheckReport(list.optJSONObject(i)));
        }
    }
}
