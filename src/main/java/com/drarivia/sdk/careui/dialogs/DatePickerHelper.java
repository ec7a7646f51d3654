package com.drarivia.sdk.careui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

/** Opens the platform's date picker on the calendar's day, titled; the listener hears the day set. */
public final class DatePickerHelper {
    private DatePickerHelper() {
    }

    public static Dialog showDatePicker(int titleRes, Calendar calendar, FragmentActivity activity,
            DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(activity, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(titleRes);
        dialog.show();
        return dialog;
    }
}
