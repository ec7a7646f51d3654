package io.sentry.hints;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarivia.patternlib.BarrelSelectorDialog;
import com.drarivia.patternlib.SchedulePattern;

import java.util.ArrayList;

/**
 * Opens the barrel selector for a schedule pattern (it only kept the library's package): the
 * pattern is written into the dialog's arguments under the keys the dialog reads, and the dialog is
 * shown over the activity. The callers observe the returned dialog's results.
 */
public final class BarrelDialogFactory {
    private BarrelDialogFactory() {
    }

    public static BarrelSelectorDialog create(FragmentActivity activity, Fragment fragment, SchedulePattern pattern) {
        Bundle args = new Bundle();
        args.putString("title", pattern.title);
        args.putString("cta", pattern.doneLabel);
        args.putSerializable("titleType", pattern.type);
        args.putSerializable("barrelHeaderType", pattern.defaultType);
        args.putSerializable("barrelFooterType", pattern.selectedOption);
        args.putSerializable("mode", pattern.layoutStyle);
        args.putSerializable("barrelOneDate", pattern.startDate);
        args.putSerializable("barrelTwoDate", pattern.endDate);
        // The first two barrels are the start and end lists; the third the pattern's third list.
        args.putStringArrayList("barrelOneValues", new ArrayList<String>(pattern.timeSlots));
        args.putStringArrayList("barrelTwoValues", new ArrayList<String>(pattern.selectedDays));
        args.putStringArrayList("barrelThreeValues", new ArrayList<String>(pattern.excludedDates));
        // The rows shown at first; the dialog reads the first of them, so callers add at least one.
        args.putParcelableArrayList("barrelSelectedValues", new ArrayList<BarrelSelectorDialog.Value>(pattern.footerOptions));
        // At most this many time-slot rows can be added.
        args.putInt("barrelValuesSize", pattern.repeatCount);
        BarrelSelectorDialog dialog = new BarrelSelectorDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "BarrelSelectorDialog");
        return dialog;
    }
}
