/*
 * Builds one day of a drop-off note list from its JSON object, parsing the date through
 * ReminderData.parseDate and reading each entry of "notes" into a ReminderNote, in array order.
 */
package com.drarivia.sdk.caremodules;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** One day of a drop-off note list: its name, its date and drop-off time, and its notes. */
public class ReminderDay {
    public String title;
    public Date date;
    public String time;
    public boolean isShowRequestTime;
    public boolean isPastDate;
    public List<ReminderNote> notes = new ArrayList<>();

    public ReminderDay(JSONObject json) {
        title = json.optString("title", null);
        // A missing, empty or non yyyy-MM-dd date leaves date null.
        date = ReminderData.parseDate(json.optString("date", null));
        time = json.optString("time", null);
        isShowRequestTime = json.optBoolean("isShowRequestTime");
        isPastDate = json.optBoolean("isPastDate");
        // A missing notes array leaves the list empty.
        JSONArray items = json.optJSONArray("notes");
        for (int i = 0; items != null && i < items.length(); i++) {
            notes.add(new ReminderNote(items.optJSONObject(i)));
        }
    }
}
