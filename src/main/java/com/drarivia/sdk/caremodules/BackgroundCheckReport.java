package com.drarivia.sdk.caremodules;

import java.io.Serializable;

import org.json.JSONObject;

/** One background check report a seeker ordered: its title, the address of the report page and the caregiver's gender. */
public class BackgroundCheckReport implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String url;
    public String gender;

    public BackgroundCheckReport(JSONObject json) {
        title = json.optString("title");
        url = json.optString("url");
        gender = json.optString("gender");
    }
}
