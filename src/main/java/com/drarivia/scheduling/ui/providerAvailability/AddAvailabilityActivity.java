/*
 * Screen for entering provider availability. It holds a date, a start and end time and a set of
 * weekday toggles, and sends them to CalendarManager; when launched with purpose "collectTime" it
 * only edits a time range and hands it back to the caller. Its fields are the shared state:
 * selectedDays is a pipe-separated list of short day names, selectedDay is the locked day, and the
 * repeat flags say which of the next three weeks are added too. The date and time pickers update
 * this state, then redraw the day rows, the repeat label and the add button.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarivia.common.ui.DatePickerActivity;
import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import app.core.base.calendar.CalendarEvent;
import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import app.core.scheduling.Colors;
import app.core.scheduling.Drawables;
import app.core.scheduling.Ids;
import app.core.scheduling.Layouts;
import app.core.scheduling.Menus;
import app.core.scheduling.Strings;
import app.core.util.DateUtil;
import app.support.util.text.Aux;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class AddAvailabilityActivity extends BaseActivity {

    /**
     * Request code for the date picker started from the date row; onActivityResult acts only on
     * this code.
     */
    private static final int PICK_SINGLE_DATE = 700;

    /**
     * Monday-first order. updateDayStates compares these ordinals to find days earlier in the week
     * than today, so SUN (ordinal 6) comes after every other day. valueOf needs the upper-cased
     * short name to match a constant exactly.
     */
    public enum Weekday {MON, TUE, WED, THU, FRI, SAT, SUN}

    /**
     * Start and end as 24-hour strings: the hour, a colon and two-digit minutes, e.g. 9:30 or
     * 17:00. The time click listeners split them on the colon to seed their pickers, and an end of
     * 0:00 or 00:00 is sent as 24:00.
     */
    public String startTime = null;
    public String endTime = null;
    /**
     * Date being scheduled. onCreate also derives both times from it, and leaves its hour set to
     * endHour afterwards.
     */
    public Calendar selectedDate = new GregorianCalendar();
    /**
     * Epoch millis of the chosen start and end. Zero means not set yet, and returnSelectedTime
     * then skips its order check.
     */
    public long startTimeMillis = 0;
    public long endTimeMillis = 0;
    /**
     * Scratch calendar that the time pickers write into. It stays on the selected date, so start
     * and end millis taken from it fall on the same day and compare directly.
     */
    public Calendar timeCalendar;
    /**
     * Chosen days as short names, each followed by a pipe, e.g. "MON|WED|". The add button strips
     * the final pipe before sending, giving "MON|WED".
     */
    public String selectedDays = "";
    /**
     * Short day name of the selected date, whose toggle is locked on. It is empty in the
     * weekday-only and weekend-only modes.
     */
    public String selectedDay;
    /**
     * Mode flags from the launching intent or the saved state. Any of the four hides the repeat
     * description and turns the repeat check on. The two boarding flags also send the add button
     * down the chained-save path.
     */
    public boolean onlyWeekDays;
    public boolean onlyWeekEnds;
    public boolean onlyWeekDaysBoarding;
    public boolean onlyWeekEndsBoarding;
    /**
     * Set by applyRepeatWeeks. They say whether the week after the selected one, and each of the
     * two after that, is added too.
     */
    public boolean repeatWeek2;
    public boolean repeatWeek3;
    public boolean repeatWeek4;
    /**
     * Hour of day for the initial end time, applied to selectedDate in onCreate.
     */
    public int endHour;

    /**
     * Filled in onCreate with the seven upper-case short names. updateDayStates checks membership
     * here so that Weekday.valueOf only sees names it knows.
     */
    public List<String> weekDayNames = new ArrayList<>();

    /**
     * Checks or unchecks every toggle tagged "enabled" and rebuilds selectedDays from scratch.
     * Locked ("defaultSelected") and past ("offDay") toggles keep their look. Each row child is
     * expected to hold its CheckBox at index 0 and its day TextView at index 1.
     */
    public static void setAllChecked(AddAvailabilityActivity activity, boolean checked) {
        LinearLayout repCheckRow1 = (LinearLayout) activity.findViewById(Ids.rep_check_row1);
        LinearLayout repCheckRow2 = (LinearLayout) activity.findViewById(Ids.rep_check_row2);
        int color = checked ? Colors.white : Colors.merch_job_selected_text_color;
        int resc_chk_btn = checked ? Drawables.solid_green_circle : Drawables.green_ring;
        int selColor = activity.getResources().getColor(color);
        // The list restarts with the locked day. Example: selectedDay "Wed" gives "WED|", and
        // checking then appends each enabled day. With selectedDay empty the list starts as "|",
        // which the boarding branch of the add button strips as a leading pipe.
        activity.selectedDays = activity.selectedDay.toUpperCase() + "|";
        // the last child is the "ALL" toggle and is left out
        for (int i = 0; i < (repCheckRow1.getChildCount()) + (repCheckRow2.getChildCount()) - 1; i++) {
            ViewGroup layout;
            // One index walks both rows: indexes below row 1's size read row 1, and the rest read
            // row 2 at i minus that size. Example: with 4 children in row 1, i = 5 reads row 2's
            // second child.
            if (i < repCheckRow1.getChildCount())
                layout = (ViewGroup) repCheckRow1.getChildAt(i);
            else
                layout = (ViewGroup) repCheckRow2.getChildAt(i - repCheckRow1.getChildCount());
            TextView dayText = (TextView) layout.getChildAt(1);
            CheckBox checkBox = (CheckBox) layout.getChildAt(0);
            // Every toggle must already carry a tag, set by updateDayStates or applyRepeatWeeks;
            // only toggles tagged "enabled" change here.
            if (checkBox.getTag().toString().equals("enabled")) {
                checkBox.setChecked(checked);
                checkBox.setButtonDrawable(resc_chk_btn);
                dayText.setTextColor(selColor);
                // Unchecking appends nothing, so selectedDays ends up holding only the locked day.
                if (checked) {
                    activity.selectedDays = activity.selectedDays + dayText.getText().toString() + "|";
                }
            }
        }
    }

    /**
     * Static entry point that the day-toggle listener uses to re-run updateDoneButton.
     */
    public static void refreshDoneButton(AddAvailabilityActivity activity) {
        activity.updateDoneButton();
    }

    /**
     * Static entry point that the repeat check's listener uses; it forwards to applyRepeatWeeks.
     */
    public static void refreshRepeatWeeks(AddAvailabilityActivity activity, boolean isRepeat, boolean updateCalender) {
        activity.applyRepeatWeeks(isRepeat, updateCalender);
    }

    /**
     * Sets the repeat flags for weeks 2 to 4 from getRepeatWeekCount: 1 sets week 2 only, 2 sets
     * weeks 2 and 3, 3 sets all three. A count of 0 clears the flags. When
     * updateCalender is true the day cells are also redrawn.
     */
    public final void applyRepeatWeeks(boolean isRepeat, boolean updateCalender) {
        // The week count is read fresh on each call, so it follows the current selectedDate.
        if (isRepeat) {
            int weekCount = getRepeatWeekCount();
            if (weekCount == 3) {
                this.repeatWeek2 = true;
                this.repeatWeek3 = true;
                this.repeatWeek4 = true;
            } else if (weekCount == 2) {
                this.repeatWeek2 = true;
                this.repeatWeek3 = true;
                this.repeatWeek4 = false;
            } else if (weekCount == 1) {
                this.repeatWeek2 = true;
                this.repeatWeek3 = false;
                this.repeatWeek4 = false;
            } else {
                this.repeatWeek2 = false;
                this.repeatWeek3 = false;
                this.repeatWeek4 = false;
            }

            // Redraw: the locked day is forced on and made unclickable, and every other toggle,
            // including the last one in row 2, becomes clickable and tagged "enabled". Unlike
            // updateDayStates, this redraw greys out no day as past.
            if (updateCalender) {
                LinearLayout repCheckRow1 = (LinearLayout) findViewById(Ids.rep_check_row1);
                LinearLayout repCheckRow2 = (LinearLayout) findViewById(Ids.rep_check_row2);
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                for (int i = 0; i < (repCheckRow1.getChildCount()) + (repCheckRow2.getChildCount()); i++) {
                    ViewGroup layout;
                    if (i < repCheckRow1.getChildCount())
                        layout = (ViewGroup) repCheckRow1.getChildAt(i);
                    else
                        layout = (ViewGroup) repCheckRow2.getChildAt(i - repCheckRow1.getChildCount());
                    TextView dayText = (TextView) layout.getChildAt(1);
                    CheckBox checkBox = (CheckBox) layout.getChildAt(0);
                    // Case is ignored when matching the toggle text against selectedDay, so "Wed"
                    // matches "WED".
                    if (dayText.getText().toString().equalsIgnoreCase(selectedDay)) {
                        checkBox.setChecked(true);
                        layout.setClickable(false);
                        dayText.setTextColor(getResources().getColor(Colors.white));
                        checkBox.setButtonDrawable(Drawables.solid_green_circle);
                        checkBox.setTag("defaultSelected");
                        // The locked day is appended only when it is not listed yet.
                        if (!selectedDays.contains(dayText.getText().toString() + "|")) {
                            selectedDays = selectedDays + dayText.getText().toString() + "|";
                        }
                    } else {
                        // A toggle counts as chosen when its text appears anywhere in
                        // selectedDays. Chosen toggles are drawn checked; the others keep their
                        // checked state and get the ring look.
                        boolean isInSelectedDays = selectedDays.contains(dayText.getText().toString());

                        layout.setClickable(true);
                        int selColor;
                        int selDrawable;
                        if (isInSelectedDays) {
                            checkBox.setChecked(true);
                            checkBox.setTag("enabled");
                            selColor = getResources().getColor(Colors.white);
                            selDrawable = Drawables.solid_green_circle;

                        } else {
                            checkBox.setTag("enabled");

                            selColor = getResources().getColor(Colors.merch_job_selected_text_color);
                            selDrawable = Drawables.green_ring;
                        }
                        dayText.setTextColor(selColor);
                        checkBox.setButtonDrawable(selDrawable);
                    }
                }
            }
        } else {
            // Turning repeat off clears all three flags. The redraw then goes through
            // updateDayStates, which also greys out past days.
            this.repeatWeek2 = false;
            this.repeatWeek3 = false;
            this.repeatWeek4 = false;
            if (updateCalender) {
                updateDayStates();
            }
        }
        // The add button is refreshed only when the rows were redrawn.
        if (updateCalender) {
            updateDoneButton();
        }
    }

    /**
     * Redraws every toggle from selectedDay, selectedDays and today's date. The locked day is
     * forced on. Days already past in the current week are greyed, tagged "offDay" and made
     * unclickable. The rest show whether they appear in selectedDays. The locked day is also
     * appended to selectedDays when it is missing.
     */
    public final void updateDayStates() {
        LinearLayout repCheckRow1 = (LinearLayout) findViewById(Ids.rep_check_row1);
        LinearLayout repCheckRow2 = (LinearLayout) findViewById(Ids.rep_check_row2);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Today's short day name and the end of the current Monday-first week, as DateUtil
        // computes it; together they decide which toggles count as past.
        String currentWeekDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        Date currentWeekEnd = DateUtil.getEndOfWeek(calendar);
        for (int i = 0; i < (repCheckRow1.getChildCount()) + (repCheckRow2.getChildCount()); i++) {
            ViewGroup layout;
            if (i < repCheckRow1.getChildCount())
                layout = (ViewGroup) repCheckRow1.getChildAt(i);
            else
                layout = (ViewGroup) repCheckRow2.getChildAt(i - repCheckRow1.getChildCount());
            TextView dayText = (TextView) layout.getChildAt(1);
            CheckBox checkBox = (CheckBox) layout.getChildAt(0);
            if (dayText.getText().toString().equalsIgnoreCase(selectedDay)) {
                checkBox.setChecked(true);
                layout.setClickable(false);
                dayText.setTextColor(getResources().getColor(Colors.white));
                checkBox.setButtonDrawable(Drawables.solid_green_circle);
                checkBox.setTag("defaultSelected");
                if (!selectedDays.contains(dayText.getText().toString() + "|")) {
                    selectedDays = selectedDays + dayText.getText().toString() + "|";
                }
            } else if (!dayText.getText().toString().equalsIgnoreCase("ALL") &&
                    selectedDate.getTime().before(currentWeekEnd) &&
                    weekDayNames.contains(dayText.getText().toString().toUpperCase()) &&
                    weekDayNames.contains(currentWeekDay.toUpperCase()) &&
                    (Weekday.valueOf(dayText.getText().toString().toUpperCase()).ordinal()
                            < Weekday.valueOf(currentWeekDay.toUpperCase()).ordinal()
                            || (dayText.getText().toString().equalsIgnoreCase(currentWeekDay.toUpperCase()) &&
                            Aux.currentTimeMillis() > startTimeMillis))) {
                // days of the current week that have already passed can't be picked
                dayText.setTextColor(getResources().getColor(Colors.closed_job_color));
                // Example: today is WED and the selected date lies before this week's end, so MON
                // and TUE (ordinals 0 and 1, below WED's 2) are greyed, and WED is greyed too once
                // the current time passes startTimeMillis. In a locale whose short names are not
                // in weekDayNames the condition fails, and the day stays selectable.
                checkBox.setButtonDrawable(Drawables.grey_circle);
                layout.setClickable(false);
                checkBox.setTag("offDay");
            } else {
                // Membership here is a plain substring test on selectedDays.
                boolean isInSelectedDays = selectedDays.contains(dayText.getText().toString());
                layout.setClickable(true);
                int selColor;
                int selDrawable;
                if (isInSelectedDays) {
                    checkBox.setChecked(true);
                    checkBox.setTag("enabled");
                    selColor = getResources().getColor(Colors.white);
                    selDrawable = Drawables.solid_green_circle;

                } else {
                    layout.setClickable(true);
                    checkBox.setTag("enabled");
                    selColor = getResources().getColor(Colors.merch_job_selected_text_color);
                    selDrawable = Drawables.green_ring;
                }
                dayText.setTextColor(selColor);
                checkBox.setButtonDrawable(selDrawable);
            }
        }
    }

    /**
     * Adds availability for one later week in a single call that is not awaited. weekCount is an
     * extra day offset, 0, 7 or 14 from the add button, so the range starts on the first, second
     * or third Monday after the selected date. The current selectedDays and times are sent
     * unchanged.
     */
    public final void scheduleWeek(int weekCount) {
        String currentWeekDay = selectedDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        int currentMonthPgr = selectedDate.get(Calendar.DATE);
        int augmentPgr = 0;

        // Days from the selected weekday to the next Monday: MON gives 7, TUE 6, down to SUN 1.
        // Example: Wednesday the 10th with weekCount 7 gives 5 + 7 = 12, so the range starts on
        // Monday the 22nd. A name that matches none of these, as in another locale, leaves only
        // weekCount.
        if (currentWeekDay.equalsIgnoreCase("MON")) {
            augmentPgr = augmentPgr + 7 + weekCount;
        } else if (currentWeekDay.equalsIgnoreCase("TUE")) {
            augmentPgr = augmentPgr + 6 + weekCount;
        } else if (currentWeekDay.equalsIgnoreCase("WED")) {
            augmentPgr = augmentPgr + 5 + weekCount;
        } else if (currentWeekDay.equalsIgnoreCase("THU")) {
            augmentPgr = augmentPgr + 4 + weekCount;
        } else if (currentWeekDay.equalsIgnoreCase("FRI")) {
            augmentPgr = augmentPgr + 3 + weekCount;
        } else if (currentWeekDay.equalsIgnoreCase("SAT")) {
            augmentPgr = augmentPgr + 2 + weekCount;
        } else if (currentWeekDay.equalsIgnoreCase("SUN")) {
            augmentPgr = augmentPgr + 1 + weekCount;
        }
        Calendar startWeekCal = new GregorianCalendar();
        startWeekCal.setTimeInMillis(selectedDate.getTimeInMillis());
        startWeekCal.setFirstDayOfWeek(Calendar.MONDAY);
        // Setting DATE past the month's length rolls into the next month, because
        // GregorianCalendar is lenient by default. Example: the 29th plus 5 in a 30-day month
        // becomes the 4th.
        startWeekCal.set(Calendar.DATE, currentMonthPgr + (augmentPgr));
        Date startWeekDate = startWeekCal.getTime();
        Calendar endWeekCal = new GregorianCalendar();
        endWeekCal.setTime(startWeekCal.getTime());
        endWeekCal.setFirstDayOfWeek(Calendar.MONDAY);
        // The range ends where DateUtil places the end of that Monday-first week.
        Date endWeekDate = DateUtil.getEndOfWeek(endWeekCal);

        // A midnight end is sent as 24:00 so that it means the end of the day. The field itself is
        // changed, so later calls see 24:00 as well.
        if (endTime.equals("0:00") || endTime.equals("00:00")) {
            endTime = "24:00";
        }
        CalendarManager.getInstance().addAvailability(CalendarEvent.current(), selectedDays, startTime, endTime, startWeekDate, endWeekDate, true, null);
    }

    /**
     * Saves one later week through saveAvailability, for the chained boarding path. The target
     * date is the selected date plus 7 plus weekCount days, and the range is the Sunday-first week
     * around it as DateUtil bounds it. goToWeekNumber and isFinalWeek are passed through so the
     * save's callback knows what to do next.
     */
    public final void scheduleRepeatWeek(int weekCount, int goToWeekNumber, boolean isFinalWeek) {
        int currentMonthPgr = selectedDate.get(Calendar.DATE);
        // Example: from the 10th, weekCount 0 targets the 17th, 7 targets the 24th and 14 targets
        // the 31st, which rolls into the next month when the month is shorter.
        int augmentPgr = weekCount + 7;
        Calendar startWeekCal = new GregorianCalendar();
        startWeekCal.setTimeInMillis(selectedDate.getTimeInMillis());
        startWeekCal.setFirstDayOfWeek(Calendar.SUNDAY);
        startWeekCal.set(Calendar.DATE, currentMonthPgr + (augmentPgr));
        Date startWeekDate = DateUtil.getStartOfWeek(startWeekCal);
        Calendar endWeekCal = new GregorianCalendar();
        endWeekCal.setTime(selectedDate.getTime());
        endWeekCal.setFirstDayOfWeek(Calendar.SUNDAY);
        endWeekCal.set(Calendar.DATE, currentMonthPgr + (augmentPgr));
        Date endWeekDate = DateUtil.getEndOfWeek(endWeekCal);
        saveAvailability(selectedDays, startWeekDate, endWeekDate, goToWeekNumber, isFinalWeek);
    }

    /**
     * Sends one week through setAvailability and starts the next one from its callback, so the
     * weeks are saved one after another. goToWeekNumber names the week to save next, and isFinal
     * makes the callback finish the screen with RESULT_OK. The chain goes on whatever status the
     * callback receives.
     */
    public final void saveAvailability(String days, Date startDate, Date endDate, final int goToWeekNumber, final boolean isFinal) {
        CalendarManager.getInstance().setAvailability(days, startDate, endDate, defaultCareRequestGroup(), new CalendarManager.AvailabilityCallback() {
            @Override
            public void onResult(ServerStatus severity, String errorMessage, Date minStartDate, CalendarManager.AvailabilityState availRemovedState) {
                // Trace with weeks 2 and 3 on and week 4 off: the first save (goTo 2, not final)
                // starts week 2 with goTo 3, not final. That callback starts week 3 with goTo 4
                // and final set, because repeatWeek4 is false. Its callback matches no branch and
                // finishes the screen. goTo 0 for week 4 stops the chain.
                if (repeatWeek2 && goToWeekNumber == 2) {
                    scheduleRepeatWeek(0, 3, !repeatWeek3);
                }
                if (repeatWeek3 && goToWeekNumber == 3) {
                    scheduleRepeatWeek(7, 4, !repeatWeek4);
                }
                if (repeatWeek4 && goToWeekNumber == 4) {
                    scheduleRepeatWeek(14, 0, true);
                }

                if (isFinal) {
                    Intent data = new Intent();
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    /**
     * Enables the add button when at least one toggle in either row is checked, including the last
     * one in row 2. The loop stops at the first checked toggle.
     */
    public final void updateDoneButton() {
        boolean isDaySelected = false;
        LinearLayout repCheckRow1 = (LinearLayout) findViewById(Ids.rep_check_row1);
        LinearLayout repCheckRow2 = (LinearLayout) findViewById(Ids.rep_check_row2);
        for (int i = 0; i < (repCheckRow1.getChildCount()) + (repCheckRow2.getChildCount()); i++) {
            ViewGroup layout;
            if (i < repCheckRow1.getChildCount())
                layout = (ViewGroup) repCheckRow1.getChildAt(i);
            else
                layout = (ViewGroup) repCheckRow2.getChildAt(i - repCheckRow1.getChildCount());
            CheckBox checkBox = (CheckBox) layout.getChildAt(0);
            if (checkBox.isChecked()) {
                isDaySelected = true;
                break;
            }
        }
        if (!isDaySelected) {
            ((Button) findViewById(Ids.delete_cta)).setEnabled(false);
        } else {
            ((Button) findViewById(Ids.delete_cta)).setEnabled(true);
        }
    }

    // number of further weeks (at most 3) between the selected date and three weeks from today
    public final int getRepeatWeekCount() {
        GregorianCalendar currentCalendar = new GregorianCalendar();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        // End point: today at midnight plus 21 days. Its week-of-year number is compared with that
        // of the selected date. Example: today and the selected date both in week 10 give 13 - 10
        // = 3; a selected date in week 12 gives 1.
        GregorianCalendar endDateCal = new GregorianCalendar(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE));
        endDateCal.setTimeInMillis(endDateCal.getTime().getTime() + (7 * 3 * DateUtils.DAY_IN_MILLIS));
        int endWeek = endDateCal.get(Calendar.WEEK_OF_YEAR);
        int endYear = endDateCal.get(Calendar.YEAR);
        GregorianCalendar startDateCal = new GregorianCalendar(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        int startWeek = startDateCal.get(Calendar.WEEK_OF_YEAR);
        int dif = 0;
        if (currentYear == endYear) {
            GregorianCalendar lastDayofYearCal = new GregorianCalendar(currentCalendar.get(Calendar.YEAR), Calendar.DECEMBER, 31);
            int maxWeekYear = lastDayofYearCal.getMaximum(Calendar.WEEK_OF_YEAR);
            // When the end point is still in this year but numbered as week 1 of the next, endWeek
            // is below startWeek, and the distance is measured to the calendar's largest possible
            // week number instead.
            if (endWeek < startWeek) {
                dif = maxWeekYear - startWeek;
            } else
                dif = endWeek - startWeek;
        } else {
            // End point in the next year: endWeek is shifted by this year's actual number of weeks
            // before subtracting. Example: with 52 weeks, a start in week 51 and an end in week 2
            // give 54 - 51 = 3.
            GregorianCalendar lastDayofYearCal = new GregorianCalendar(currentCalendar.get(Calendar.YEAR), Calendar.DECEMBER, 31);
            int maxWeekYear = lastDayofYearCal.getActualMaximum(Calendar.WEEK_OF_YEAR);
            if (endWeek < startWeek) {
                endWeek = maxWeekYear + endWeek;
            }
            dif = endWeek - startWeek;
        }
        // Capped at 3, since there are repeat flags only for weeks 2 to 4.
        if (dif > 3)
            dif = 3;
        return dif;
    }


    /**
     * Starts this screen in add mode. month is zero-based, as GregorianCalendar expects, and the
     * start is hour:00 on that date with seconds zeroed. endHour travels separately and is applied
     * in onCreate. The result comes back to fromActivity under activityCode.
     */
    public static void launch(FragmentActivity fromActivity, int year, int month, int date, int hour, int endHour, boolean onlyWeekDays, boolean oWk, boolean oWkdaysBoarding, boolean oWkendsBoarding, int activityCode) {
        Intent intent = new Intent(fromActivity, AddAvailabilityActivity.class);
        Calendar currentCalendar = new GregorianCalendar(year, month, date);
        currentCalendar.set(Calendar.HOUR_OF_DAY, hour);
        currentCalendar.set(Calendar.MINUTE, 0);
        intent.putExtra("endHour", endHour);
        intent.putExtra("onlyWeekDays", onlyWeekDays);
        intent.putExtra("onlyWeekEnds", oWk);
        intent.putExtra("onlyWeekDaysBoarding", oWkdaysBoarding);
        intent.putExtra("onlyWeekEndsBoarding", oWkendsBoarding);
        intent.putExtra("currentDate", currentCalendar.getTimeInMillis());
        intent.putExtra("purpose", "addAvailability");
        fromActivity.startActivityForResult(intent, activityCode);
    }

    public void setDateText(Calendar startDate, TextView view, boolean dateChange) {
        int currentMonthPgr = startDate.get(Calendar.DATE);
        // Example: the 5th of March on a Wednesday shows as "Wed, Mar 05" in an English locale,
        // with the day padded to two digits.
        view.setText(startDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + ", " + startDate.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + (currentMonthPgr < 10 ? "0" : "") + currentMonthPgr);
        // dateChange is true after the user picks a date. In weekday mode the list then runs from
        // the picked day to Friday, e.g. THU gives "THU|FRI|", while SAT or SUN leaves the list as
        // it was. Weekend mode always gets "SUN|SAT|". Otherwise the picked day becomes the locked
        // day and earlier toggles are dropped.
        if (dateChange) {
            if (onlyWeekDays || onlyWeekDaysBoarding) {
                selectedDay = "";
                String selectedWeekDay = startDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                if (selectedWeekDay.equalsIgnoreCase("MON")) {
                    selectedDays = "MON|TUE|WED|THU|FRI|";
                } else if (selectedWeekDay.equalsIgnoreCase("TUE")) {
                    selectedDays = "TUE|WED|THU|FRI|";
                } else if (selectedWeekDay.equalsIgnoreCase("WED")) {
                    selectedDays = "WED|THU|FRI|";
                } else if (selectedWeekDay.equalsIgnoreCase("THU")) {
                    selectedDays = "THU|FRI|";
                } else if (selectedWeekDay.equalsIgnoreCase("FRI")) {
                    selectedDays = "FRI|";
                }
            } else if (onlyWeekEnds || onlyWeekEndsBoarding) {
                selectedDay = "";
                selectedDays = "";
                // Weekend mode: every date gets "SUN|SAT|".
                selectedDays = selectedDays + "SUN|SAT|";
            } else {
                selectedDay = startDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                selectedDays = "";
            }
        } else {
            // On first display, weekday mode takes the whole Monday-to-Friday list whatever the
            // date.
            if (onlyWeekDays || onlyWeekDaysBoarding) {
                selectedDay = "";
                selectedDays = "MON|TUE|WED|THU|FRI|";
            } else if (onlyWeekEnds || onlyWeekEndsBoarding) {
                selectedDay = "";
                selectedDays = "";
                selectedDays = "SUN|SAT|";
            } else {
                selectedDay = startDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                selectedDays = "";
            }
        }
    }

    /**
     * Formats a time in 12-hour form, with the AM/PM marker wrapped in a font tag that is grey
     * normally and red on error. Example: 13:05 shows as "1:05 PM". The view's own text colour
     * switches to the error colour too.
     */
    public void setTimeText(Calendar startTime, TextView view, boolean isError) {
        int currentHPgr = startTime.get(Calendar.HOUR);
        // Calendar.HOUR is 0 for both midnight and noon, and both show as 12.
        if (currentHPgr == 0) {
            currentHPgr = 12;
        }
        String startAPString = "<font color=\"" + (isError ? "#FF1313" : "#8E8E8E") + "\">" + startTime.getDisplayName(Calendar.AM_PM, Calendar.SHORT, Locale.getDefault()) + "</font>";
        view.setText(Html.fromHtml(currentHPgr + ":" + String.format("%02d", startTime.get(Calendar.MINUTE)) + " " + startAPString));
        view.setTextColor(getResources().getColor(isError ? Colors.pl_error_color : Colors.care_menu_item_text));
    }

    /**
     * Shows the repeat row only in add mode, and only when at least one later week fits. The text
     * uses the singular or plural string for the count.
     */
    public final void updateRepeatWeeksLabel() {
        String purpose = getIntent().getStringExtra("purpose");
        if (purpose.equals("addAvailability")) {
            final LinearLayout repeatWeeks = (LinearLayout) findViewById(Ids.repeat_weeks);
            TextView repeatWeeksText = (TextView) repeatWeeks.findViewById(Ids.repeat_weeks_text);
            long difference = getRepeatWeekCount();
            if (difference < 1) {
                repeatWeeks.setVisibility(View.GONE);
            } else {
                repeatWeeks.setVisibility(View.VISIBLE);
                if (difference > 1)
                    repeatWeeksText.setText(String.format(getString(Strings.repeat_for_weeks), difference));
                else
                    repeatWeeksText.setText(String.format(getString(Strings.repeat_for_week), difference));
            }
        }
    }

    /**
     * For collectTime mode. The order of the two times is checked only when both were set by a
     * picker. Both the 24-hour strings and the displayed texts are returned, and EventDate and the
     * date text are passed back unchanged.
     */
    public final void returnSelectedTime() {
        if ((startTimeMillis != 0 && endTimeMillis != 0) && startTimeMillis >= endTimeMillis) {
            DateUtil.showAlert(getString(Strings.message_error), getString(Strings.end_time_error), AddAvailabilityActivity.this).setCancelable(false);
        } else {
            // These locals shadow the startTime and endTime fields, so the fields are read through
            // this.
            final TextView startTime = (TextView) findViewById(Ids.start_time_value);
            final TextView endTime = (TextView) findViewById(Ids.end_time_value);
            final TextView dateSelected = (TextView) findViewById(Ids.date_selected);
            Intent data = new Intent();
            data.putExtra("startTime", this.startTime);
            data.putExtra("startDisplayTime", startTime.getText().toString());
            // These key spellings match what onCreate reads in collectTime mode, so a later launch
            // can be filled from this result.
            data.putExtra("endDisplayTIme", endTime.getText().toString());
            data.putExtra("endTime", this.endTime);
            data.putExtra("EventDate", getIntent().getStringExtra("EventDate"));
            data.putExtra("dateStr", dateSelected.getText().toString());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case PICK_SINGLE_DATE:
                    // The picker returns the chosen date as a serializable Calendar under
                    // start_calendar.
                    Calendar calendar = (Calendar) data.getSerializableExtra("start_calendar");
                    final TextView dateSelected = (TextView) findViewById(Ids.date_selected);
                    setDateText(calendar, dateSelected, true);
                    // selectedDate must be updated before the repeat label and applyRepeatWeeks
                    // run, because both read it. timeCalendar moves to the new date too, so later
                    // time picks are stored on that day.
                    selectedDate.setTime(calendar.getTime());
                    timeCalendar.setTime(calendar.getTime());
                    updateRepeatWeeksLabel();
                    final LinearLayout repeatWeeks = (LinearLayout) findViewById(Ids.repeat_weeks);
                    final CheckBox repeatWeeksCheck = (CheckBox) repeatWeeks.findViewById(Ids.repeat_weeks_check);
                    // Repeat applies only if its row is still visible after the label update.
                    // Otherwise the flags are cleared and the days are redrawn through
                    // updateDayStates.
                    if (repeatWeeks.getVisibility() == View.VISIBLE && repeatWeeksCheck.isChecked()) {
                        applyRepeatWeeks(true, true);
                    } else {
                        applyRepeatWeeks(false, true);
                    }
                    updateDoneButton();

                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        String purpose = getIntent().getStringExtra("purpose");
        if (purpose.equals("collectTime")) {
            returnSelectedTime();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.add_edit_availability);

        final TextView startTime = (TextView) findViewById(Ids.start_time_value);
        final TextView endTime = (TextView) findViewById(Ids.end_time_value);
        final TextView dateSelected = (TextView) findViewById(Ids.date_selected);
        ViewGroup startTimeFilter = (ViewGroup) findViewById(Ids.start_time_filter);
        ViewGroup endTimeFilter = (ViewGroup) findViewById(Ids.end_time_filter);
        final LinearLayout repCheckRow1 = (LinearLayout) findViewById(Ids.rep_check_row1);
        final LinearLayout repCheckRow2 = (LinearLayout) findViewById(Ids.rep_check_row2);
        final Intent receivedIntent = getIntent();
        timeCalendar = new GregorianCalendar();
        setTitle(Strings.activityTitle_add_availability);
        // Order here does not matter, because the list is used only for membership checks.
        Collections.addAll(weekDayNames, "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT");
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");

        // A purpose extra is expected. collectTime only edits a time range and returns it; any
        // other value sets up the full add screen.
        if (receivedIntent.getStringExtra("purpose").equals("collectTime")) {
            setTitle(Strings.set_time_range);
            findViewById(Ids.repeat_layout).setVisibility(View.GONE);
            findViewById(Ids.repeat_weeks).setVisibility(View.GONE);
            findViewById(Ids.delete_cta).setVisibility(View.GONE);
            dateSelected.setText(receivedIntent.getStringExtra("dateStr"));
            // The 24-hour strings seed the time pickers, while the display texts are shown exactly
            // as received.
            String startTimeVal = receivedIntent.getStringExtra("startDisplayTime");
            String endTimeVal = receivedIntent.getStringExtra("endDisplayTIme");
            String hiddenStartTime = receivedIntent.getStringExtra("startTime");
            String hiddenEndTime = receivedIntent.getStringExtra("endTime");
            this.startTime = hiddenStartTime;
            this.endTime = hiddenEndTime;
            startTime.setText(startTimeVal);
            endTime.setText(endTimeVal);
            dateSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Intentionally left empty
                }
            });
        } else {
            // A fresh launch reads the mode from the intent. A restore reads the bundle from
            // onSaveInstanceState, which also carries the repeat flags. selectedDay and
            // selectedDays are not saved; setDateText rebuilds them below.
            if (savedInstanceState == null) {
                this.endHour = receivedIntent.getIntExtra("endHour", 0);
                this.onlyWeekDays = receivedIntent.getBooleanExtra("onlyWeekDays", false);
                this.onlyWeekEnds = receivedIntent.getBooleanExtra("onlyWeekEnds", false);
                this.onlyWeekDaysBoarding = receivedIntent.getBooleanExtra("onlyWeekDaysBoarding", false);
                this.onlyWeekEndsBoarding = receivedIntent.getBooleanExtra("onlyWeekEndsBoarding", false);
            } else {
                this.endHour = savedInstanceState.getInt("endHour");
                this.onlyWeekDays = savedInstanceState.getBoolean("onlyWeekDays", false);
                this.onlyWeekEnds = savedInstanceState.getBoolean("onlyWeekEnds", false);
                this.onlyWeekDaysBoarding = savedInstanceState.getBoolean("onlyWeekDaysBoarding", false);
                this.onlyWeekEndsBoarding = savedInstanceState.getBoolean("onlyWeekEndsBoarding", false);
                this.repeatWeek2 = savedInstanceState.getBoolean("repeatWeek2");
                this.repeatWeek3 = savedInstanceState.getBoolean("repeatWeek3");
                this.repeatWeek4 = savedInstanceState.getBoolean("repeatWeek4");
            }
            findViewById(Ids.repeat_layout).setVisibility(View.VISIBLE);
            findViewById(Ids.repeat_description).setVisibility(onlyWeekDays || onlyWeekEnds || onlyWeekDaysBoarding || onlyWeekEndsBoarding ? View.GONE : View.VISIBLE);
            Button button = (Button) findViewById(Ids.delete_cta);
            button.setText(getString(Strings.add_to_calendar));
            button.setBackgroundResource(Drawables.transparent_blue_button);
            // The add action takes one of two paths. Without a boarding flag, it sends this week
            // with past days removed, requests each later week straight away, and finishes. With a
            // boarding flag, it goes through saveAvailability, whose callbacks save the weeks one
            // at a time and finish after the last.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onlyWeekDaysBoarding && !onlyWeekEndsBoarding) {
                        Date startDate = null;
                        Date endDate = null;
                        // With no days chosen the range is just the selected date, but days then
                        // becomes "|" and later "", so no call is made for this week.
                        if (selectedDays.equals("")) {
                            startDate = selectedDate.getTime();
                            endDate = startDate;
                        } else {
                            if (selectedDays.endsWith("|")) {
                                // Drops the trailing "|", so the last day has no separator. One is
                                // added back below while past days are removed.
                                selectedDays = selectedDays.substring(0, selectedDays.lastIndexOf("|"));
                            }

                            // The range is the Monday-first week holding the selected date, as
                            // DateUtil bounds it.
                            Calendar startCalendar = new GregorianCalendar();
                            startCalendar.setTime(selectedDate.getTime());
                            startCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                            startDate = DateUtil.getStartOfWeek(startCalendar);
                            Calendar endCalendar = new GregorianCalendar();
                            endCalendar.setTime(selectedDate.getTime());
                            endCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                            endDate = DateUtil.getEndOfWeek(endCalendar);

                        }

                        // The end must be at least an hour after the start. Example: 9:00 to 9:30
                        // is rejected, while 9:00 to 10:00 passes.
                        if (endTimeMillis < startTimeMillis + DateUtils.HOUR_IN_MILLIS) {
                            DateUtil.showAlert(getString(Strings.message_error), getString(Strings.end_time_error), AddAvailabilityActivity.this);
                        } else {
                            // The day name comes from the selected date, not from today, and is
                            // used only when the week's start has already passed.
                            String currentWeekDay = selectedDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                            // A pipe goes back on the end so the last day also matches the "DAY|"
                            // patterns. Example: selected THU with "MON|WED|FRI" becomes
                            // "MON|WED|FRI|", loses MON| and WED|, and is sent as "FRI".
                            String days = selectedDays + "|";

                            // drop the days of the current week that have already passed
                            if (startDate.getTime() <= Aux.currentTimeMillis()) {
                                // Monday is the week's first day, so nothing comes before it.
                                if (!currentWeekDay.equalsIgnoreCase("MON")) {
                                    if (currentWeekDay.equalsIgnoreCase("TUE")) {
                                        days = days.replace("MON|", "");
                                    } else if (currentWeekDay.equalsIgnoreCase("WED")) {
                                        days = days.replace("MON|", "");
                                        days = days.replace("TUE|", "");
                                    } else if (currentWeekDay.equalsIgnoreCase("THU")) {
                                        days = days.replace("MON|", "");
                                        days = days.replace("TUE|", "");
                                        days = days.replace("WED|", "");
                                    } else if (currentWeekDay.equalsIgnoreCase("FRI")) {
                                        days = days.replace("MON|", "");
                                        days = days.replace("TUE|", "");
                                        days = days.replace("WED|", "");
                                        days = days.replace("THU|", "");
                                    } else if (currentWeekDay.equalsIgnoreCase("SAT")) {
                                        days = days.replace("MON|", "");
                                        days = days.replace("TUE|", "");
                                        days = days.replace("WED|", "");
                                        days = days.replace("THU|", "");
                                        days = days.replace("FRI|", "");
                                    } else if (currentWeekDay.equalsIgnoreCase("SUN")) {
                                        days = days.replace("MON|", "");
                                        days = days.replace("TUE|", "");
                                        days = days.replace("WED|", "");
                                        days = days.replace("THU|", "");
                                        days = days.replace("FRI|", "");
                                        days = days.replace("SAT|", "");
                                    }
                                }
                            }

                            if (days.endsWith("|")) {
                                days = days.substring(0, days.lastIndexOf("|"));
                            }
                            // An empty list skips this week, but the repeat weeks below still run.
                            if (!TextUtils.isEmpty(days)) {
                                if (AddAvailabilityActivity.this.endTime.equals("0:00") || AddAvailabilityActivity.this.endTime.equals("00:00")) {
                                    AddAvailabilityActivity.this.endTime = "24:00";
                                }
                                CalendarManager.getInstance().addAvailability(CalendarEvent.current(), days, AddAvailabilityActivity.this.startTime, AddAvailabilityActivity.this.endTime, startDate, endDate, true, null);
                            }
                            // Each later week is requested at once with the full selectedDays,
                            // since none of its days can be past. The screen finishes without
                            // waiting for these calls.
                            if (repeatWeek2) {
                                scheduleWeek(0);
                            }
                            if (repeatWeek3) {
                                scheduleWeek(7);
                            }
                            if (repeatWeek4) {
                                scheduleWeek(14);
                            }
                            Intent data = new Intent();
                            // The result carries the week's start as dd/MM/yyyy, together with the
                            // start time string.
                            data.putExtra("EventDate", new SimpleDateFormat("dd/MM/yyyy").format(startDate));
                            data.putExtra("startTime", AddAvailabilityActivity.this.startTime);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        }
                    } else {
                        // Boarding path: the list is trimmed at both ends. A leading pipe appears
                        // when setAllChecked ran with an empty selectedDay, so "|MON|TUE|" becomes
                        // "MON|TUE".
                        if (selectedDays.endsWith("|")) {
                            selectedDays = selectedDays.substring(0, selectedDays.lastIndexOf("|"));
                        }
                        if (selectedDays.startsWith("|")) {
                            selectedDays = selectedDays.substring(1, selectedDays.length());
                        }

                        // Here the week is Sunday-first, as DateUtil bounds it, to match
                        // scheduleRepeatWeek.
                        Calendar startCalendar = new GregorianCalendar();
                        startCalendar.setTime(selectedDate.getTime());
                        startCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
                        Date startDate = DateUtil.getStartOfWeek(startCalendar);

                        Calendar endCalendar = new GregorianCalendar();
                        endCalendar.setTime(selectedDate.getTime());
                        endCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
                        Date endDate = DateUtil.getEndOfWeek(endCalendar);
                        String currentWeekDay = selectedDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                        String days = selectedDays;

                        // Day names are removed without their pipes, which leaves runs of empty
                        // separators. Example: on a THU, "SUN|MON|WED|FRI" becomes "|||FRI", and
                        // the loops below strip it to "FRI".
                        if (startDate.getTime() <= Aux.currentTimeMillis()) {
                            // Sunday opens this week, so nothing comes before it.
                            if (!currentWeekDay.equalsIgnoreCase("SUN")) {
                                if (currentWeekDay.equalsIgnoreCase("MON")) {
                                    days = days.replace("SUN", "");
                                } else if (currentWeekDay.equalsIgnoreCase("TUE")) {
                                    days = days.replace("SUN", "");
                                    days = days.replace("MON", "");
                                } else if (currentWeekDay.equalsIgnoreCase("WED")) {
                                    days = days.replace("SUN", "");
                                    days = days.replace("MON", "");
                                    days = days.replace("TUE", "");
                                } else if (currentWeekDay.equalsIgnoreCase("THU")) {
                                    days = days.replace("SUN", "");
                                    days = days.replace("MON", "");
                                    days = days.replace("TUE", "");
                                    days = days.replace("WED", "");
                                } else if (currentWeekDay.equalsIgnoreCase("FRI")) {
                                    days = days.replace("SUN", "");
                                    days = days.replace("MON", "");
                                    days = days.replace("TUE", "");
                                    days = days.replace("WED", "");
                                    days = days.replace("THU", "");
                                } else if (currentWeekDay.equalsIgnoreCase("SAT")) {
                                    days = days.replace("SUN", "");
                                    days = days.replace("MON", "");
                                    days = days.replace("TUE", "");
                                    days = days.replace("WED", "");
                                    days = days.replace("THU", "");
                                    days = days.replace("FRI", "");
                                }
                            }
                        }

                        // These loops trim repeatedly, since the removals can leave several pipes
                        // in a row at either end.
                        while (days.endsWith("|")) {
                            days = days.substring(0, days.lastIndexOf("|"));
                        }
                        while (days.startsWith("|")) {
                            days = days.substring(1, days.length());
                        }


                        // This week is saved first, with week 2 next, and it is final only when no
                        // repeat week follows. With nothing left this week, the chain starts at
                        // week 2, or the screen finishes at once.
                        if (!TextUtils.isEmpty(days)) {
                            saveAvailability(days, startDate, endDate, 2, !repeatWeek2);
                        } else {
                            if (repeatWeek2) {
                                scheduleRepeatWeek(0, 3, !repeatWeek3);
                            } else {
                                setResult(Activity.RESULT_OK, new Intent());
                                finish();
                            }
                        }
                    }
                }
            });
            // The launch time from the intent; without the extra, selectedDate keeps the current
            // time.
            selectedDate.setTimeInMillis(receivedIntent.getLongExtra("currentDate", selectedDate.getTimeInMillis()));
            timeCalendar.setTimeInMillis(receivedIntent.getLongExtra("currentDate", selectedDate.getTimeInMillis()));
            selectedDate.setFirstDayOfWeek(Calendar.MONDAY);
            final LinearLayout repeatWeeks = (LinearLayout) findViewById(Ids.repeat_weeks);
            final CheckBox repeatWeeksCheck = (CheckBox) repeatWeeks.findViewById(Ids.repeat_weeks_check);
            // Tapping the row flips the check, and the check's listener runs applyRepeatWeeks and
            // redraws the days.
            repeatWeeks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CheckBox repeatWeeksCheck = (CheckBox) repeatWeeks.findViewById(Ids.repeat_weeks_check);
                    repeatWeeksCheck.setChecked(!repeatWeeksCheck.isChecked());
                }
            });
            repeatWeeksCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    refreshRepeatWeeks(AddAvailabilityActivity.this, isChecked, true);
                }
            });
            updateRepeatWeeksLabel();
            // setDateText also seeds selectedDay and selectedDays for the current mode.
            setDateText(selectedDate, dateSelected, false);
            setTimeText(selectedDate, startTime, false);
            // The start is read while selectedDate still holds the launch hour; then its hour
            // becomes endHour for the end values. Example: launch hour 9 and endHour 17 give start
            // "9:00" and end "17:00" on the same date.
            startTimeMillis = selectedDate.getTimeInMillis();
            this.startTime = Aux.appendFormatted("%02d", new Object[]{selectedDate.get(Calendar.MINUTE)}, new StringBuilder().append(selectedDate.get(Calendar.HOUR_OF_DAY)).append(":"));
            selectedDate.set(Calendar.HOUR_OF_DAY, endHour);
            setTimeText(selectedDate, endTime, false);
            endTimeMillis = selectedDate.getTimeInMillis();
            this.endTime = Aux.appendFormatted("%02d", new Object[]{selectedDate.get(Calendar.MINUTE)}, new StringBuilder().append(selectedDate.get(Calendar.HOUR_OF_DAY)).append(":"));
            // Fixed-day modes start with repeat on. Switching the check from off fires its
            // listener, which runs applyRepeatWeeks and redraws the days, so the updateDayStates
            // call at the end is needed only outside these modes.
            repeatWeeksCheck.setChecked(onlyWeekDays || onlyWeekEnds || onlyWeekDaysBoarding || onlyWeekEndsBoarding);


            dateSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView reporting_date = (TextView) v;
                    Calendar todaysDate = new GregorianCalendar();
                    Calendar endDateCal = new GregorianCalendar(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
                    endDateCal.setTimeInMillis(endDateCal.getTime().getTime() + (7 * 3 * DateUtils.DAY_IN_MILLIS));
                    // Opens a single-date picker that allows dates from now up to 21 days after
                    // the selected date. Its result comes back through onActivityResult.
                    DatePickerActivity.startForResult(AddAvailabilityActivity.this.getString(Strings.select_date), selectedDate, todaysDate.getTimeInMillis(), endDateCal.getTimeInMillis(), "single", AddAvailabilityActivity.this, PICK_SINGLE_DATE);
                }
            });

            // Shared by every day toggle. It flips the toggle, recolours it, fades its text in
            // over 300 ms, and edits selectedDays. The ALL toggle instead checks or clears every
            // enabled day through setAllChecked.
            View.OnClickListener checkBoxListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup parent = (ViewGroup) v;
                    TextView dayText = (TextView) parent.getChildAt(1);
                    CheckBox checkBox = (CheckBox) parent.getChildAt(0);
                    checkBox.setChecked(!checkBox.isChecked());
                    int selColor;
                    int selDrawable;
                    if (checkBox.isChecked()) {
                        selColor = getResources().getColor(Colors.white);
                        selDrawable = Drawables.solid_green_circle;

                    } else {
                        selColor = getResources().getColor(Colors.merch_job_selected_text_color);
                        selDrawable = Drawables.green_ring;
                    }
                    dayText.setTextColor(selColor);
                    checkBox.setButtonDrawable(selDrawable);

                    parent.getChildAt(1).setAlpha(0.0f);
                    ObjectAnimator animation = ObjectAnimator.ofFloat(dayText, "alpha", 0.0f, 1.0f);
                    animation.setDuration(300);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.start();

                    if (checkBox.isChecked()) {
                        // Checking appends "DAY|"; unchecking removes every "DAY|" occurrence from
                        // selectedDays.
                        if (!dayText.getText().toString().equals("ALL")) {
                            selectedDays = selectedDays + dayText.getText().toString() + "|";
                        } else {
                            setAllChecked(AddAvailabilityActivity.this, true);
                        }
                    } else {
                        if (!dayText.getText().toString().equals("ALL")) {
                            selectedDays = selectedDays.replace(dayText.getText().toString() + "|", "");
                            // unchecking a single day also unchecks the "ALL" toggle
                            LinearLayout repCheckRow2 = (LinearLayout) findViewById(Ids.rep_check_row2);
                            // The ALL toggle is taken to be the last child of row 2.
                            ViewGroup layout = (ViewGroup) repCheckRow2.getChildAt(repCheckRow2.getChildCount() - 1);
                            ((CheckBox) layout.getChildAt(0)).setChecked(false);
                            ((CheckBox) layout.getChildAt(0)).setButtonDrawable(Drawables.green_ring);
                            ((TextView) layout.getChildAt(1)).setTextColor(getResources().getColor(Colors.merch_job_selected_text_color));

                        } else {
                            setAllChecked(AddAvailabilityActivity.this, false);
                        }
                    }
                    refreshDoneButton(AddAvailabilityActivity.this);
                }
            };

            // Both rows get the listener based on row 1's child count, so row 2 must have at least
            // as many children as row 1.
            for (int i = 0; i < repCheckRow1.getChildCount(); i++) {
                repCheckRow1.getChildAt(i).setOnClickListener(checkBoxListener);
                repCheckRow2.getChildAt(i).setOnClickListener(checkBoxListener);
            }
        }
        // Both time fields work in both modes. Their listeners read and write this activity's time
        // fields.
        startTimeFilter.setOnClickListener(new StartTimeClickListener(this, startTime, endTime));
        endTimeFilter.setOnClickListener(new EndTimeClickListener(this, endTime, startTime));
        if (!(onlyWeekDays || onlyWeekEnds || onlyWeekDaysBoarding || onlyWeekEndsBoarding)) {
            updateDayStates();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        String purpose = getIntent().getStringExtra("purpose");
        // The menu with the Done action appears only in collectTime mode.
        if (purpose.equals("collectTime")) {
            getMenuInflater().inflate(Menus.add_avilability_activity, menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        int itemId = item.getItemId();
        // Done returns the times in collectTime mode. In add mode the item does nothing more, but
        // it is still reported as handled.
        if (itemId == Ids.action_done) {
            String purpose = getIntent().getStringExtra("purpose");
            if (purpose.equals("collectTime")) {
                returnSelectedTime();
            }
        } else {
            retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the mode and repeat flags across recreation; onCreate reads them back when
        // savedInstanceState is not null.
        outState.putBoolean("repeatWeek2", repeatWeek2);
        outState.putBoolean("repeatWeek3", repeatWeek3);
        outState.putBoolean("repeatWeek4", repeatWeek4);
        outState.putInt("endHour", endHour);
        outState.putBoolean("onlyWeekDays", onlyWeekDays);
        outState.putBoolean("onlyWeekEnds", onlyWeekEnds);
        outState.putBoolean("onlyWeekDaysBoarding", onlyWeekDaysBoarding);
        outState.putBoolean("onlyWeekEndsBoarding", onlyWeekEndsBoarding);
        super.onSaveInstanceState(outState);
    }
}
