/*
 * Checks a calendar-event JSON object: eventId, date and type must exist or JSONException is
 * thrown, and date is parsed with the pattern yyyy-MM-dd.
 */
package app.member;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class CalendarEvent implements Serializable {
    public CalendarEvent(JSONObject event) throws JSONException {
        event.getString("eventId");
        com.bumptech.glide.c_2.parseDate(event.getString("date"), "yyyy-MM-dd");
        event.getString("type");
    }
}
