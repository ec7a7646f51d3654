/*
 * A time picker view with an hour wheel from 0 to maxHours - 1 and a minute wheel in quarter
 * hours. initPickers builds both data lists, restores the current hour and minute strings and
 * wires the select and step listeners. It runs from setOnTimeChangeListener and setMaxHourLimit,
 * so hourPicker and minutePicker stay null until one of those has been called.
 */
package com.drarivia.sdk.careui.views;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import widgets.TimeChangeListener;
import widgets.PickerStepListener;
import widgets.TypedHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.dispatch.PositionChangedListener;

import com.drarivia.sdk.careui.dialogs.BookingProgressDialog;

import java.util.ArrayList;

public class CareTimePicker extends FrameLayout {

    public TimeChangeListener listener;
    public PickerView hourPicker;
    public PickerView minutePicker;
    /**
     * Initial selections passed to setSelected; they match the first entries of the hour and
     * minute lists.
     */
    public String hour = "0";
    public String minute = "00";
    /**
     * Default 24 gives hour labels 0 through 23.
     */
    public int maxHours = 24;

    public CareTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.care_time_picker, this, true);
    }


    public void setOnTimeChangeListener(TimeChangeListener listener) {
        this.listener = listener;
        initPickers();
    }

    public final void initPickers() {
        // Looks the pickers up from the root view, so the ids are searched across the whole window
        // hierarchy.
        View rootView = getRootView();
        hourPicker = rootView.findViewById(ViewIds.hour_picker);
        minutePicker = rootView.findViewById(ViewIds.minute_picker);
        ArrayList<String> hours = new ArrayList<>();
        ArrayList<String> minutes = new ArrayList<>();
        // For example, maxHours 24 yields "0" to "23", with no leading zero.
        for (int i = 0; i < maxHours; i++) {
            hours.add(i + "");
        }
        for (int i = 0; i < 4; i++) {
            String minutesString;
            // Special case, because 0 * 15 would give "0" instead of "00"; the list ends up as
            // "00", "15", "30", "45".
            if (i == 0) {
                minutesString = "00";
            } else {
                minutesString = (i * 15) + "";
            }
            minutes.add(minutesString);
        }
        hourPicker.setData(hours);
        hourPicker.setTitle("hour");
        // Reselects the stored hour, so rebuilding after setMaxHourLimit keeps the current choice
        // when it is still in range.
        hourPicker.setSelected(hour);
        hourPicker.setVisibility(VISIBLE);
        findViewById(ViewIds.minute_tv).setVisibility(VISIBLE);
        hourPicker.setOnSelectListener(new TypedHolder(this, 0));
        minutePicker.setData(minutes);
        minutePicker.setTitle("mins");
        minutePicker.setSelected(minute);
        minutePicker.setOnSelectListener(new app.core2.ResponseReceiver(this, 27));

        // Both step buttons share PickerStepListener, told apart by the values 0 and 1.
        rootView.findViewById(ViewIds.minus_time).setOnClickListener(new PickerStepListener(this, 0));
        rootView.findViewById(ViewIds.add_time).setOnClickListener(new PickerStepListener(this, 1));
    }

    public final void applyLimits() {
        if (listener != null) {
            // Both flags come from the same test, true only at 0 hours 00 minutes; parseInt throws
            // NumberFormatException if either string is not numeric.
            boolean minutesLocked = Integer.parseInt(minute) == 0 && Integer.parseInt(hour) == 0;
            boolean hoursLocked = Integer.parseInt(minute) == 0 && Integer.parseInt(hour) == 0;
            minutePicker.lockHours = minutesLocked;
            minutePicker.lockMinutes = hoursLocked;
            // Assumes the listener is a PositionChangedListener whose target is a
            // BookingProgressDialog; any other type throws ClassCastException.
            BookingProgressDialog dialog = ((BookingProgressDialog) ((PositionChangedListener) listener).target);
            int defaultValue = BookingProgressDialog.DEFAULT_VALUE;
            dialog.getClass();
        }
    }

    public void setMaxHourLimit(int maxHours) {
        // Rebuilds both wheels so the new hour range takes effect at once.
        this.maxHours = maxHours;
        initPickers();
    }
}
