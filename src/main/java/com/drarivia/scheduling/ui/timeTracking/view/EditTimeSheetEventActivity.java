/*
 * Lets the user edit the start time, end time and notes of one entry in a time sheet, restoring
 * the sheet, the entry, its index and a remove-day flag either from the launching intent or from
 * saved state. onCreate fills the selectors, title, edited-by line, total hours and pay amount,
 * then enables or locks the controls based on the user's role and the sheet's status. Click and
 * value-change listeners receive this activity plus an integer code, and the static helpers read
 * its public fields. showEditSuccess starts a success screen with request code 1000, and
 * onActivityResult returns the time sheet as this activity's result when that screen reports OK.
 */
package com.drarivia.scheduling.ui.timeTracking.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import analytics.AnalyticsEvents;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.IncrementalSelector;
import com.drarivia.sdk.caremodules.PayMode;
import com.drarivia.sdk.caremodules.TimeSheet;
import com.drarivia.sdk.caremodules.TimeSheetEntry;
import com.drarivia.sdk.caremodules.TimeSheetStatus;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;

import compat.BundleUtils;

import u90.DateFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import listeners.ActionClickListener;
import listeners.ValueChangeListener;

import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;

import util.HashUtil;

public class EditTimeSheetEventActivity extends BaseActivity {
    public static final int NONE = 0;
    public TimeSheet timeSheet;
    /**
     * Position of event in timeSheet.entries; on a fresh start the intent must carry a valid
     * index, since the -1 default is not a valid list position.
     */
    public int eventIndex;
    /**
     * On a fresh start this is read from the sheet's entry list; after recreation it is restored
     * under its own "event" key instead.
     */
    public TimeSheetEntry event;
    public boolean showRemoveDay;
    /**
     * Makes logTimeChangeEvent send its analytics event once per instance; it is not saved in
     * onSaveInstanceState, so a recreated activity can log again.
     */
    public boolean eventLogged;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_edit_time_sheet_event);

        // A null bundle means a first launch, so the intent is the source; otherwise the keys
        // written by onSaveInstanceState are read back.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            showRemoveDay = intent.getBooleanExtra("showRemoveDay", false);
            eventIndex = intent.getIntExtra("eventIndex", -1);
            this.timeSheet = BundleUtils.getSerializableExtra(intent, "timeSheet", TimeSheet.class);
            event = timeSheet.entries.get(eventIndex);
        } else {
            showRemoveDay = savedInstanceState.getBoolean("showRemoveDay", false);
            eventIndex = savedInstanceState.getInt("eventIndex");
            this.timeSheet = BundleUtils.getSerializable(savedInstanceState, "timeSheet", TimeSheet.class);
            event = BundleUtils.getSerializable(savedInstanceState, "event", TimeSheetEntry.class);
        }

        View closeCtaView = findViewById(Ids.close_cta_view);
        TextView titleView = (TextView) findViewById(Ids.title_view);
        final IncrementalSelector startTimeView = (IncrementalSelector) findViewById(Ids.start_time_view);
        final IncrementalSelector endTimeView = (IncrementalSelector) findViewById(Ids.end_time_view);
        final TextView totalHoursView = (TextView) findViewById(Ids.total_hours_view);
        EditText notesView = (EditText) findViewById(Ids.notes_view);
        final TextView ctaView = (TextView) findViewById(Ids.cta_view);
        TextView statusView = (TextView) findViewById(Ids.status_view);

        // A blank time or the literal text "null" becomes "12:00 PM", and the result is written
        // back into event so later comparisons and computeTotalHours see the same values.
        String startTime =
                ((TextUtils.isEmpty(event.start)) || event.start.equalsIgnoreCase("null")) ? "12:00 PM" : event.start;
        String endTime =
                ((TextUtils.isEmpty(event.end)) || event.end.equalsIgnoreCase("null")) ? "12:00 PM" : event.end;
        event.start = startTime;
        event.end = endTime;

        Calendar selectedDate = new GregorianCalendar();
        Calendar currentDate = new GregorianCalendar();
        selectedDate.setTime(event.date);
        // Compares year, month and day of month in the default time zone, so an entry dated
        // earlier today still counts as today.
        boolean isToday = ((selectedDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) &&
                (selectedDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) &&
                (selectedDate.get(Calendar.DATE) == currentDate.get(Calendar.DATE)));
        titleView.setText(
                isToday ? getString(Strings.edit_today_hours_title) : DateFormatter.formatDate(event.date, "EEE, MMM d"));
        // Selectors are positioned by list index of the upper-cased time, so "9:30 am" matches
        // "9:30 AM"; a time not in the list gives -1, which is passed to setValue unchanged.
        startTimeView.setValue(startTimeView.getTimeList().indexOf(event.start.toUpperCase()));
        endTimeView.setValue(endTimeView.getTimeList().indexOf(event.end.toUpperCase()));

        closeCtaView.setOnClickListener(new ActionClickListener(this, 0));

        if (!TextUtils.isEmpty(event.editedBy)) {
            CustomTextView editedBy = (CustomTextView) findViewById(Ids.edited_by);
            editedBy.setVisibility(View.VISIBLE);
            // The stored edit time is parsed with a 24-hour pattern and shown in 12-hour form,
            // lower-cased: "09:15 AM" becomes "9:15am"; if parsing throws ParseException the time
            // part is left empty.
            DateFormat hmmFormat = new SimpleDateFormat("HH:mm a");
            DateFormat hmmaFormat = new SimpleDateFormat("h:mma");
            String editedTimeString = "";
            try {
                editedTimeString = hmmaFormat.format(hmmFormat.parse(event.editedTime)).toLowerCase();
            } catch (ParseException ignored) {
            }
            editedBy.setText(String.format(getString(Strings.edited_by), event.editedBy,
                    DateFormatter.formatDate(event.editedDate, "MMMM dd"), editedTimeString));
        }

        // Each selector listener gets the changed selector, the CTA, the opposite selector and the
        // total-hours view, with 0 marking the start selector and 1 the end selector.
        startTimeView.setValueChangeListener(
                new ValueChangeListener(this, startTimeView, ctaView, endTimeView, totalHoursView, 0));
        endTimeView.setValueChangeListener(
                new ValueChangeListener(this, endTimeView, ctaView, startTimeView, totalHoursView, 1));

        // Close, CTA and status views share one listener type and pass it 0, 1 and 2 respectively.
        ctaView.setOnClickListener(new ActionClickListener(this, 1));

        statusView.setVisibility(showRemoveDay ? View.VISIBLE : View.GONE);
        statusView.setOnClickListener(new ActionClickListener(this, 2));

        // computeTotalHours also fills or hides the amount view, so it must run after timeSheet
        // and event are set.
        totalHoursView.setText(computeTotalHours());
        if (!TextUtils.isEmpty(event.notes) && !event.notes.equalsIgnoreCase("null")) {
            notesView.setText(event.notes);
            notesView.setSelection(event.notes.length());
        }

        // Manager, 'new' can be edited...
        if (UserSession.getInstance().isManager()) {
            // Managers may edit only NONE or NEW sheets; when start equals end, start cannot
            // increment and end cannot decrement, so neither selector can move past the other.
            if (timeSheet.status == TimeSheetStatus.NONE || timeSheet.status == TimeSheetStatus.NEW) {
                if (event.start.equalsIgnoreCase(event.end)) {
                    startTimeView.setIncrementEnabled(false);
                    endTimeView.setDecrementEnabled(false);
                } else {
                    startTimeView.setIncrementEnabled(true);
                    endTimeView.setDecrementEnabled(true);
                }
            } else {
                // read-only, so disable the selectors and hide the ctas
                startTimeView.setIncrementEnabled(false);
                // Any other status makes the screen read-only, and this overrides the status
                // view's visibility chosen from showRemoveDay.
                startTimeView.setDecrementEnabled(false);
                endTimeView.setIncrementEnabled(false);
                endTimeView.setDecrementEnabled(false);
                notesView.setEnabled(false);
                ctaView.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
            }
        }
        // Pro, 'new' and 'submitted' can be edited...
        else {
            // Non-managers may also edit SUBMITTED sheets; the enabling rules inside match the
            // manager branch.
            if ((timeSheet.status == TimeSheetStatus.NONE) || (timeSheet.status == TimeSheetStatus.NEW) ||
                    (timeSheet.status == TimeSheetStatus.SUBMITTED)) {
                if (event.start.equalsIgnoreCase(event.end)) {
                    startTimeView.setIncrementEnabled(false);
                    endTimeView.setDecrementEnabled(false);
                } else {
                    startTimeView.setIncrementEnabled(true);
                    endTimeView.setDecrementEnabled(true);
                }
            } else {
                // read-only, so disable the selectors and hide the ctas
                startTimeView.setIncrementEnabled(false);
                startTimeView.setDecrementEnabled(false);
                endTimeView.setIncrementEnabled(false);
                endTimeView.setDecrementEnabled(false);
                notesView.setEnabled(false);
                ctaView.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a session/type parameter list plus event parameters naming the time-change action,
     * the plus/minus CTA and the sheet id as a string, then queues them with the application
     * context held by AnalyticsEvents.
     */
    public static void logTimeChangeEvent(EditTimeSheetEventActivity editTimeSheetEventActivity) {
        if (!editTimeSheetEventActivity.eventLogged) {
            editTimeSheetEventActivity.eventLogged = true;
            long sid = editTimeSheetEventActivity.timeSheet.id;
            Context context = AnalyticsEvents.appContext;
            ArrayList<EventLogger.Param> params = new ArrayList<>();
            params.add(new EventLogger.Param("session", UserSession.getInstance().getSessionId()));
            params.add(new EventLogger.Param("type", "event"));
            ArrayList<EventLogger.Param> eventParams = HashUtil.newParamList("eventType", "Action", params,
                    "eventName", "TIMETRACKING_TIMECHANGE_TIMESHEET");
            eventParams.add(new EventLogger.Param("cta_clicked", "plus_minus_edit"));
            eventParams.add(new EventLogger.Param("member_time_sheet_schedule_id", HashUtil.concat("", sid)));
            EventLoggerService.enqueueWriteWithAttributes(context, params, eventParams);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys and types here must match the reads in onCreate's saved-state branch.
        outState.putSerializable("timeSheet", timeSheet);
        outState.putInt("eventIndex", eventIndex);
        outState.putSerializable("event", event);
        outState.putBoolean("showRemoveDay", showRemoveDay);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by showEditSuccess; any other result code leaves this
        // activity open.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                // The current timeSheet object is returned to the caller under the same
                // "timeSheet" key the intent used.
                intent.putExtra("timeSheet", timeSheet);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * The success message is formatted with the sheet's hoursDisplay, and the 1000 request code
     * routes the success screen's result back to onActivityResult.
     */
    public static void showEditSuccess(EditTimeSheetEventActivity editTimeSheetEventActivity) {
        ScheduleSuccessActivity
                .launch(editTimeSheetEventActivity, Drawables.ic_stop_watch, "Cool!", "",
                        editTimeSheetEventActivity.getString(Strings.edit_time_sheet_success_msg,
                                editTimeSheetEventActivity.timeSheet.hoursDisplay),
                        "Okay", editTimeSheetEventActivity.getString(Strings.email_header_edit_hours_timesheet),
                        editTimeSheetEventActivity.timeSheet.scheduleId, 1000);
    }

    /**
     * Converts event.start and event.end to hour:minute on event.date, takes the difference in
     * minutes, and returns it as hours with two decimals, setting the pay amount for hourly sheets
     * as a side effect.
     */
    public final String computeTotalHours() {
        Calendar start = new GregorianCalendar();
        // Assumes normalizeTime returns text of the form "hours:minutes"; any other form makes the
        // split or parseInt throw.
        String[] startTimes = DateFormatter.normalizeTime(event.start).split(":");
        int startHH = Integer.parseInt(startTimes[0]);
        int startMM = Integer.parseInt(startTimes[1]);

        Calendar end = new GregorianCalendar();
        String[] endTimes = DateFormatter.normalizeTime(event.end).split(":");
        int endHH = Integer.parseInt(endTimes[0]);
        int endMM = Integer.parseInt(endTimes[1]);

        // Both calendars use event.date and zero seconds, so the difference is whole minutes on
        // the same day; an end before start gives a negative total.
        start.setTime(event.date);
        start.set(Calendar.HOUR_OF_DAY, startHH);
        start.set(Calendar.MINUTE, startMM);
        start.set(Calendar.SECOND, 0);

        end.setTime(event.date);
        end.set(Calendar.HOUR_OF_DAY, endHH);
        end.set(Calendar.MINUTE, endMM);
        end.set(Calendar.SECOND, 0);

        // Example: normalized "09:00" to "17:30" gives 510 minutes, split into 8 hours and 30
        // minutes.
        long diff = (end.getTime().getTime() - start.getTime().getTime()) / 1000 / 60;
        long diffHours = diff / 60;
        long diffMinutes = diff % 60;

        // Recombines to 8 + 30/60 = 8.5 hours, the same as diff / 60.0.
        double hours = diffHours + ((diffMinutes * 1.0 / 60));
        TextView amountView = (TextView) findViewById(Ids.amount_view);
        // At an hourly rate of 20, 8.5 hours shows "$170.00"; other pay modes hide the amount
        // view.
        if (timeSheet.payMode == PayMode.HOURLY) {
            double amount = timeSheet.hourlyRate * hours;
            amountView.setText("$" + String.format("%.2f", amount));
        } else {
            amountView.setVisibility(View.GONE);
        }

        // Values up to 1, including 0 and negatives, take the singular: 1.0 gives "1.00 hour", 8.5
        // gives "8.50 hours".
        return String.format("%.2f", hours) + (hours <= 1 ? " hour" : " hours");
    }
}
