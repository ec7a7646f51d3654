/*
 * Shows one existing availability slot and lets the user change its start and end times, save it,
 * or delete it. onCreate reads the date, start, end and id strings from the intent that
 * startEditForResult builds and displays them. It then hands two calendars to the start and end
 * click listeners, and the picked-time listeners write back into the public startTime, endTime,
 * startMillis and endMillis fields. Saving through the done menu item, or deleting through the
 * confirm dialog, goes to the CalendarManager singleton and returns RESULT_OK with the event date
 * reformatted as dd/MM/yyyy.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import app.base.BaseActivity;
import app.booking.model.CalendarEvent;
import app.core.dialog.AppDialog;
import app.core.scheduling.Ids;
import app.core.scheduling.Layouts;
import app.core.scheduling.Menus;
import app.core.scheduling.Strings;
import app.core.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@Deprecated
public class EditAvailabilityActivity extends BaseActivity {
    /**
     * Millisecond values of the start and end times on today's date; only their difference is
     * used, in the one-hour check of onOptionsItemSelected. They are set in onCreate and
     * overwritten by the picked-time listeners.
     */
    public long startMillis = 0;
    public long endMillis = 0;
    /**
     * Strings taken from the launching intent; startTime and endTime hold 24-hour "H:mm" text,
     * which the picked listeners replace once a new time is chosen.
     */
    public String eventId, startTime, endTime, eventDate;

    /**
     * Packs the event's start date, times and id under the keys onCreate reads back. The
     * resultCode argument is passed as the request code, so the caller sees that value in
     * onActivityResult.
     */
    public static void startEditForResult(@NonNull final FragmentActivity activity, @NonNull CalendarEvent event, int resultCode) {
        Intent intent = new Intent(activity, EditAvailabilityActivity.class);
        intent.putExtra("EventDate", event.startDate);
        intent.putExtra("EventStartTime", event.startTime);
        intent.putExtra("EventEndTime", event.endTime);
        intent.putExtra("EventId", event.eventId);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.add_edit_availability);
        setTitle(Strings.activityTitle_edit_availability);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        Intent intent = getIntent();
        Calendar calendar = new GregorianCalendar();

        TextView startTimeView = (TextView) findViewById(Ids.start_time_value);
        TextView endTimeView = (TextView) findViewById(Ids.end_time_value);

        eventDate = intent.getStringExtra("EventDate");
        startTime = intent.getStringExtra("EventStartTime");
        endTime = intent.getStringExtra("EventEndTime");
        eventId = intent.getStringExtra("EventId");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

        // The layout also holds repeat controls; on this screen they are hidden and the delete
        // button is shown.
        findViewById(Ids.repeat_layout).setVisibility(View.GONE);
        findViewById(Ids.repeat_weeks).setVisibility(View.GONE);
        findViewById(Ids.delete_cta).setVisibility(View.VISIBLE);

        // eventDate must be in yyyy/MM/dd form, the same pattern parsed again on save and on
        // delete.
        calendar.setTime(DateUtil.parseDate(eventDate, "yyyy/MM/dd"));

        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds short weekday and month names in the device locale, with the day padded to two
        // digits, so day 5 shows as 05.
        String dateText = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + ", " +
                calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " +
                (dayOfMonth < 10 ? "0" : "") + dayOfMonth;

        ((TextView) findViewById(Ids.date_selected)).setText(dateText);
        startTimeView.setText(formatTime(startTime));
        endTimeView.setText(formatTime(endTime));

        // A fresh calendar starts at the current moment, and only hour and minute are set below,
        // so the date, seconds and milliseconds stay those of now.
        Calendar startCalendar = new GregorianCalendar();
        int hourOfDay;
        if ((startTime.split(" ").equals("PM")))
            hourOfDay = Integer.valueOf(startTime.split(":")[0] + "12");
        else
            hourOfDay = Integer.valueOf(startTime.split(":")[0]);

        startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        startCalendar.set(Calendar.MINUTE, Integer.valueOf(startTime.split(":")[1]));
        startMillis = startCalendar.getTimeInMillis();
        // startCalendar is shared with the click listener, whose picked listener later sets the
        // new time on this same object.
        findViewById(Ids.start_time_filter).setOnClickListener(new StartTimeClickListener(this, startCalendar, startTimeView));

        Calendar endCalendar = new GregorianCalendar();
        if (endTime.split(" ").equals("PM"))
            hourOfDay = Integer.valueOf(endTime.split(":")[0] + "12");
        else
            hourOfDay = Integer.valueOf(endTime.split(":")[0]);
        endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        endCalendar.set(Calendar.MINUTE, Integer.valueOf(endTime.split(":")[1]));
        endMillis = endCalendar.getTimeInMillis();
        findViewById(Ids.end_time_filter).setOnClickListener(new EndTimeClickListener(this, endCalendar, endTimeView));

        // Asks for confirmation first; only the confirm listener deletes the event by id and date,
        // returns the date as dd/MM/yyyy with RESULT_OK, and closes the screen.
        findViewById(Ids.delete_cta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog confirmDialog = DateUtil.showConfirmDialog(Strings.delete, Strings.delete_confirmation, Strings.delete, Strings.cancel,
                        EditAvailabilityActivity.this);
                confirmDialog.confirmListener = new AppDialog.Listener() {
                            @Override
                            public void onClick(@NonNull AppDialog dialog, @NonNull AppDialog.Button button) {
                                CalendarManager instance = CalendarManager.getInstance();
                                String eid = eventId;
                                Date d = DateUtil.parseDate(eventDate, "yyyy/MM/dd");
                                instance.delete(eid, d);
                                Intent intent = new Intent();
                                intent.putExtra("EventDate", DateUtil.formatDate(DateUtil.parseDate(eventDate, "yyyy/MM/dd"), "dd/MM/yyyy"));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        };
                confirmDialog.cancelListener = new AppDialog.Listener() {
                            @Override
                            public void onClick(@NonNull AppDialog dialog, @NonNull AppDialog.Button button) {
                                dialog.dismiss();
                            }
                        };
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds the done action that onOptionsItemSelected handles.
        getMenuInflater().inflate(Menus.add_avilability_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // The slot must last at least 60 * 60 * 1000 = 3,600,000 ms, one hour. Start 9:00 with end
        // 9:45 shows the end-time error and keeps the screen open, while 9:00 to 10:00 saves.
        if (item.getItemId() == Ids.action_done) {
            // Verify time difference
            if (endMillis >= (startMillis + 60 * 60 * 1000)) {
                Date date = DateUtil.parseDate(eventDate, "yyyy/MM/dd");
                // Saves with the current 24-hour start and end strings, which the picked listeners
                // may have replaced; the caller gets back the date as dd/MM/yyyy and the start
                // time.
                CalendarManager.getInstance().saveEvent(date, eventId, startTime, endTime, true, null);
                Intent intent = new Intent();
                intent.putExtra("EventDate", new SimpleDateFormat("dd/MM/yyyy").format(date));
                intent.putExtra("startTime", startTime);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                DateUtil.showMessage(getString(Strings.message_error), getString(Strings.end_time_error), this);
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Turns 24-hour "H:mm" text into 12-hour text with a grey AM or PM marker, rendered through
     * Html.fromHtml. For example "13:05" gives 1:05 PM, "12:30" stays 12:30 PM and "0:15" gives
     * 12:15 AM; minutes are padded to two digits.
     */
    public final Spanned formatTime(String time) {
        int hourOfDay = Integer.valueOf(time.split(":")[0]);
        String formattedEndTime;
        if (hourOfDay >= 12) {
            if (hourOfDay > 12) {
                hourOfDay = hourOfDay - 12;
            }
            formattedEndTime = hourOfDay + ":" + String.format("%02d", Integer.valueOf(time.split(":")[1])) + " " + "<font color=\"#8E8E8E\">PM</font>";
        } else
            formattedEndTime = (hourOfDay == 0 ? 12 : hourOfDay) + ":" + String.format("%02d", Integer.valueOf(time.split(":")[1])) + " " + "<font color=\"#8E8E8E\">AM</font>";

        return Html.fromHtml(formattedEndTime);
    }
}
