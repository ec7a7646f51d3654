/*
 * Holds one drop-off note, read key by key from its JSON object; its list and author are kept only
 * by id, and being Serializable with plain fields it can be serialized whole.
 */
package com.drarivia.sdk.caremodules;

import org.json.JSONObject;

import java.io.Serializable;

/** One drop-off note as the server keeps it: its list, its day, its times and place, its text and author. */
public class ReminderNote implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public long noteListId;
    public String date;
    public String startTime;
    public String endTime;
    public String location;
    public String message;
    public String author;
    public long authorMemberId;
    public String authorImageUrl;
    public int rating;

    public ReminderNote(JSONObject json) {
        // Missing numeric keys read as 0 and missing text keys as null, so an id, author id or
        // rating of 0 also means the key was absent.
        id = json.optLong("id");
        noteListId = json.optLong("noteListId");
        // The date and times stay the server's text; unlike ReminderDay's date, nothing parses
        // them here.
        date = json.optString("date", null);
        startTime = json.optString("startTime", null);
        endTime = json.optString("endTime", null);
        location = json.optString("location", null);
        message = json.optString("message", null);
        author = json.optString("author", null);
        authorMemberId = json.optLong("authorMemberId");
        authorImageUrl = json.optString("authorImageUrl", null);
        rating = json.optInt("rating");
    }
}
