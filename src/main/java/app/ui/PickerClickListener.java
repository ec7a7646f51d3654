/*
 * Click handler with two behaviours chosen by mode. Mode 0, the only mode the shown constructor
 * sets, is the Done button of DateTimePickerActivity. It copies the calendar selection into the
 * activity, then either moves on to TimePickerActivity or returns the dates as the activity
 * result. Any other mode handles a tap on a CareCheckBox inside a popover. It unchecks the box
 * tagged with the previous choice, checks the tapped box, reports its tag to the listener and
 * dismisses the popover.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.camera.AppUtils;
import com.drarivia.common.ui.DateTimePickerActivity;
import com.drarivia.common.ui.TimePickerActivity;
import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CheckableNavigationItem;
import com.drarivia.patternlib.CustomCalendarView;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.sdk.careui.dialogs.SelectionListener;

public final class PickerClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The fields are loosely typed because their meaning depends on mode. target is the activity
     * or the popover, layout is the calendar or the checkbox container, argument is the range mode
     * string or a SelectionListener, and intValue is the request code or the previous choice's
     * tag.
     */
    public final Object target;
    public final LinearLayout layout;
    public final Object argument;
    public final int intValue;

    public PickerClickListener(DateTimePickerActivity activity, CustomCalendarView calendarView, String rangeMode, int requestCode) {
        this.mode = 0;
        this.target = activity;
        this.layout = calendarView;
        this.argument = rangeMode;
        this.intValue = requestCode;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        LinearLayout linearLayout = this.layout;
        Object argument = this.argument;
        int value = this.intValue;
        switch (this.mode) {
            case 0: {
                DateTimePickerActivity activity = (DateTimePickerActivity) target;
                CustomCalendarView calendarView = (CustomCalendarView) linearLayout;
                activity.startDay = calendarView.getStartDay();
                activity.startDate = calendarView.getStartDate();
                activity.startDateString = calendarView.getStartDateString();
                activity.startYear = calendarView.getStartYear();
                String rangeMode = (String) argument;
                if (rangeMode.equals("range")) {
                    activity.endDay = calendarView.getEndDay();
                    activity.endDate = calendarView.getEndDate();
                    activity.endDateString = calendarView.getEndDateString();
                    activity.endYear = calendarView.getEndYear();
                }
                // Only a non-range pick under a request code other than 2002 goes on to time
                // selection. For example, request code 2002 returns the chosen date at once, and
                // so does any range.
                if (value != 2002 && !rangeMode.equals("range")) {
                    TimePickerActivity.start(activity);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("start_date", activity.startDate);
                    intent.putExtra("start_day", activity.startDay);
                    intent.putExtra("start_date_string", activity.startDateString);
                    intent.putExtra("start_year", activity.startYear);
                    if (rangeMode.equals("range")) {
                        intent.putExtra("end_date", activity.endDate);
                        intent.putExtra("end_day", activity.endDay);
                        intent.putExtra("end_date_string", activity.endDateString);
                        intent.putExtra("end_year", activity.endYear);
                        // A range without a chosen end date shows an alert and keeps the picker
                        // open without setting a result.
                        if (activity.endDateString.equals("Select") || activity.endDateString.equals("")) {
                            AppUtils.showAlert("Select dates", "Select both start date and end date.", activity);
                            return;
                        }
                    }
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                return;
            }
            default:
                CheckableNavigationItem checkBox = (CareCheckBox) view;
                // When the tapped box was not yet checked and a previous choice exists (-1 means
                // none), the box tagged with that choice is unchecked so only one stays checked.
                if (!checkBox.getState() && value != -1) {
                    ((CareCheckBox) linearLayout.findViewWithTag(Integer.valueOf(value))).setState(false);
                }
                checkBox.setState(true);
                SelectionListener selectionListener = (SelectionListener) argument;
                if (selectionListener != null) {
                    // Each box's tag is an Integer and is reported as the selected value; a null
                    // listener just skips the report.
                    selectionListener.onItemSelected(((Integer) view.getTag()).intValue());
                }
                ((PopoverView) target).dismiss();
                return;
        }
    }
}
