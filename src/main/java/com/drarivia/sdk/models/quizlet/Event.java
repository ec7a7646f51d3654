/*
 * Parses one schedule event from JSON. It keeps the raw start time and also converts it to a
 * 12-hour display form. It also joins the selected event types into a readable title. The
 * no-argument constructor makes an empty event for callers that fill in the fields themselves.
 */
package com.drarivia.sdk.models.quizlet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Event {
    public Event(JSONObject eventsObj) {
        this.id = eventsObj.optLong("eventId");
        this.startTime = eventsObj.optString("startTime");
        // The unconverted start time is copied before startTime is overwritten by its 12-hour
        // form.
        this.startTimeIn24Hour = this.startTime;
        this.notes = eventsObj.optString("notes");
        if (this.startTime != null)
            this.startTime = convertTimeFormat(startTime);
        // Titles are joined with " , " and the last one with " and ": ["A","B","C"] gives "A , B
        // and C", ["A","B"] gives "A and B", and ["A"] gives "A". Any parse error is printed and
        // leaves the items read so far.
        if(eventsObj.has("selectedEventType")) {
            try {
                JSONArray selectedEventTypes = eventsObj.getJSONArray("selectedEventType");
                if (selectedEventTypes != null) {
                    for (int j = 0; j < selectedEventTypes.length(); j++) {
                        eventTypes.add(String.valueOf(selectedEventTypes.get(j)));
                        if (j == 0)
                            this.eventTypeTitle = String.valueOf(selectedEventTypes.get(j));
                        else if ((j + 1) == selectedEventTypes.length())
                            this.eventTypeTitle = this.eventTypeTitle + " and " + selectedEventTypes.get(j);
                        else
                            this.eventTypeTitle = this.eventTypeTitle + " , " + selectedEventTypes.get(j);

                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public Event(){ isRemoved = false;   }
    public long id = 0;
    public ArrayList<String> eventTypes = new ArrayList<>();
    public String eventTypeTitle;
    public String startTime;
    public String startTimeIn24Hour;
    public boolean isRemoved = false;
    public String notes;
    public String dummyTime;

    // convert time format from 24 hr to 12 hr AM/PM
    private String convertTimeFormat(String formation) {
        // Parses "HH:mm" and formats it as "hh:mm a" upper-cased: "14:30" becomes "02:30 PM" in an
        // English locale. If parsing fails, the input is returned unchanged.
        SimpleDateFormat readFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat writeFormat = new SimpleDateFormat("hh:mm a");
        String formattedTime = formation;
        try {
            Date date = readFormat.parse(formation);
            formattedTime = writeFormat.format(date);
            formattedTime = formattedTime.toUpperCase();
        } catch (final ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedTime;
    }
}
