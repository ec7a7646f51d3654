/*
 * Builds one check box per weekday name of the default locale each time the view is created and
 * keeps them in days, which getSelectedTime walks in the same order.
 */
package com.drarivia.patternlib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/** A recurring job's days of the week, one check box each; getSelectedTime is the days checked, comma-separated. */
public class TimeSelectFragment extends Fragment {
    public final List<CheckBox> days = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Cleared so a recreated view doesn't keep the old boxes beside the new ones.
        days.clear();
        String[] names = new DateFormatSymbols().getWeekdays();
        // Starts at 1 because getWeekdays indexes names by the Calendar day constants and leaves
        // index 0 unused.
        for (int day = 1; day < names.length; day++) {
            CheckBox box = new CheckBox(getContext());
            box.setText(names[day]);
            days.add(box);
            layout.addView(box);
        }
        return layout;
    }

    public String getSelectedTime() {
        StringBuilder selected = new StringBuilder();
        for (CheckBox box : days) {
            if (box.isChecked()) {
                // The comma goes only between entries: Monday and Friday checked gives
                // Monday,Friday in an English locale.
                selected.append(selected.length() == 0 ? "" : ",").append(box.getText());
            }
        }
        return selected.toString();
    }
}
