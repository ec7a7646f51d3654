package androidx.activity;


import com.drarivia.common.ui.DatePickerActivity;
import com.drarivia.patternlib.AccordionList;
import com.drarivia.patternlib.CareEditText;

import android.widget.Toast;

import app.res.StringResources;
import app.ui.CalendarPostAction;
import app.ui.DatePickerDoneListener;
import app.ui.DelayedCalendarUpdate;
import app.ui.DelayedTextWatcher;
import app.ui.PhotoViewerFragment;
import app.ui.PickerClickListener;
import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.patternlib.PatternLibColors;

/**
 * The app's posted follow-up tasks (it only kept the library's package), one per kind, each on its
 * own target.
 */
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 20:
            case 21: {
                // The card form's first (20) or last (21) name changed: like the form's other
                // fields, it drops a shown error colour back to the field colour.
                CollectCreditCardDetailsFragment fragment = ((DelayedTextWatcher) this.target).fragment;
                (this.kind == 20 ? fragment.firstNameField : fragment.lastNameField)
                        .setTextColor(fragment.getResources().getColor(PatternLibColors.cc_field_color_dark));
                return;
            }
            case 24: {
                // The picked photo's file could not be opened: tell the member adding it failed.
                PhotoViewerFragment fragment = (PhotoViewerFragment) this.target;
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), StringResources.adding_photo_failed, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 22: {
                // The single-date picker returns the chosen date once its short delay has passed,
                // as its done button returns it (the start date's fields and its Calendar).
                CalendarPostAction action = (CalendarPostAction) this.target;
                new DatePickerDoneListener((DatePickerActivity) action.activity, action.calendarView, "single").onClick(null);
                return;
            }
            case 23: {
                // In single mode the done button is hidden, so a selection does what it does.
                DelayedCalendarUpdate update = (DelayedCalendarUpdate) this.target;
                new PickerClickListener(update.activity, update.calendarView, "single", update.requestCode).onClick(null);
                return;
            }
            case 27:
                // The list shrank itself to its header during layout; lay it out again at that height.
                ((AccordionList) this.target).requestLayout();
                return;
            case 28: {
                // Typing paused for the field's timeout: an invalid value now shows its error.
                CareEditText editText = (CareEditText) this.target;
                if (!editText.validate()) {
                    CareEditText.showError(editText);
                }
                return;
            }
            default:
                return;
        }
    }
}
