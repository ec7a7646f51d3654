package app.booking.model;

import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class CalendarEvent {
    public String endTime;
    public String eventId;
    public final String startDate;

    /**
     * eventId, start and end are required; if any is missing, JSONException is thrown.
     */
    public CalendarEvent(JSONObject jSONObject) throws JSONException {
        jSONObject.toString();
        Calendar calendar = Calendar.getInstance();
        this.eventId = jSONObject.getString("eventId");
        String startString = jSONObject.getString("start");
        String endString = jSONObject.getString("end");
        calendar.setTime(CalendarManager.parseDate(startString));
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        this.startDate = simpleDateFormat.format(calendar.getTime());
        this.startTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        calendar.setTime(CalendarManager.parseDate(endString));
        String format = simpleDateFormat.format(calendar.getTime());
        // Hour and minute are not zero-padded, so midnight reads "0:0" and 9:05 reads "9:5".
        this.endTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        // An end at midnight on a later day marks the end of the start day.
        if (!this.startDate.equals(format) && this.endTime.equals("0:0")) {
            this.endTime = "24:00";
        }
        // 23:59 is also treated as end of day.
        if (this.endTime.equals("23:59")) {
            this.endTime = "24:00";
        }
    }

    /** The start time of day, "H:m", which the availability editor is opened with. */
    public String startTime;

    /**
     * A slot of startDate from startTime to endTime ("H:m"), under eventId ("" for a free gap); a slot
     * never runs past its day, so endDate and the title are not kept.
     */
    public CalendarEvent(String eventId, String startDate, String endDate, String startTime, String endTime, String title) {
        this.eventId = eventId;
        this.startDate = startDate;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
