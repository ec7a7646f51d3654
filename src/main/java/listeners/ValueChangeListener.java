/*
 * Handles a change on either time selector of a time sheet day. The picked entry is stored on the
 * activity's event and the change is logged. Both selectors' step buttons and the call to action
 * are then set from the selectors' order, and the total hours are recomputed.
 */
package listeners;

import android.widget.TextView;

import com.drarivia.patternlib.IncrementalSelector;
import com.drarivia.patternlib.SelectionListener;
import com.drarivia.scheduling.ui.timeTracking.view.EditTimeSheetEventActivity;

/**
 * Hears the time sheet day editor's start (kind 0) or end (kind 1) selector: keeps the picked time
 * on the day, shows its hours again, and keeps the end from going before the start.
 */
public final class ValueChangeListener implements SelectionListener {
    public final EditTimeSheetEventActivity activity;
    public final IncrementalSelector selector;
    public final TextView ctaView;
    public final IncrementalSelector otherSelector;
    public final TextView totalHoursView;
    public final int kind;

    public ValueChangeListener(EditTimeSheetEventActivity activity, IncrementalSelector selector, TextView ctaView,
            IncrementalSelector otherSelector, TextView totalHoursView, int kind) {
        this.activity = activity;
        this.selector = selector;
        this.ctaView = ctaView;
        this.otherSelector = otherSelector;
        this.totalHoursView = totalHoursView;
        this.kind = kind;
    }

    @Override
    public void onSelectionChanged(IncrementalSelector dialog, int oldValue, int newValue) {
        // Start and end are resolved first, so the rest runs the same for both kinds.
        IncrementalSelector start = kind == 0 ? selector : otherSelector;
        IncrementalSelector end = kind == 0 ? otherSelector : selector;
        // newValue indexes this listener's own selector's time list, not the dialog argument's.
        String time = selector.getTimeList().get(newValue);
        if (kind == 0) {
            activity.event.start = time;
        } else {
            activity.event.end = time;
        }
        EditTimeSheetEventActivity.logTimeChangeEvent(activity);
        // The comparison is strict. With start and end both at 5, start cannot step up and end
        // cannot step down, so they never cross. The call to action stays enabled because equal is
        // allowed.
        boolean before = start.getValue() < end.getValue();
        start.setIncrementEnabled(before);
        end.setDecrementEnabled(before);
        ctaView.setEnabled(start.getValue() <= end.getValue());
        totalHoursView.setText(activity.computeTotalHours());
    }
}
