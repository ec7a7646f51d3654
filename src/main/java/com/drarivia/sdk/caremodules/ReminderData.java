package com.drarivia.sdk.caremodules;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A drop-off note list as the server keeps it: its id (0 until its first note is kept), the week it covers, whom it
 * is for and who sent it, its general notes and its days, and what the screen shows of it (the tutorial, send).
 */
public class ReminderData {
    public long id;
    public Date startDate;
    public Date endDate;
    public String sentDate;
    public String recipientName;
    public String senderName;
    public String senderImageUrl;
    public String availableTime;
    public boolean showSendButton;
    public boolean showTutorial;
    public boolean isPastDateRequestExpired;
    public List<ReminderNote> generalNotes = new ArrayList<>();
    public List<ReminderDay> days = new ArrayList<>();

    public ReminderData(JSONObject json) {
        id = json.optLong("id");
        startDate = parseDate(json.optString("startDate", null));
        endDate = parseDate(json.optString("endDate", null));
        sentDate = json.optString("sentDate", null);
        recipientName = json.optString("recipientName", null);
        senderName = json.optString("senderName", null);
        senderImageUrl = json.optString("senderImageUrl", null);
        availableTime = json.optString("availableTime", null);
        showSendButton = json.optBoolean("showSendButton");
        showTutorial = json.optBoolean("showTutorial");
        isPastDateRequestExpired = json.optBoolean("isPastDateRequestExpired");
        JSONArray general = json.optJSONArray("generalNotes");
        for (int i = 0; general != null && i < general.length(); i++) {
            generalNotes.add(new ReminderNote(general.optJSONObject(i)));
        }
        JSONArray items = json.optJSONArray("days");
        for (int i = 0; items != null && i < items.length(); i++) {
            days.add(new ReminderDay(items.optJSONObject(i)));
        }
    }

    /** A yyyy-MM-dd date; null when missing or unreadable. */
    static Date parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
