package callbacks;

import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener;
import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import app.booking.model.EventProcessingState;
import app.resources.CareBaseApplication;

/**
 * Dismissal callback of an alert, its kind picking what the dismissal does. Kind 21 closes the
 * calendar's "error updating your calendar" alert: the queued updates the server refused are
 * dropped with their retry alarm, so the calendar takes new edits again.
 */
public final class DialogCallback implements ResultListener {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(PopoverView alert) {
        if (this.kind != 21) {
            return;
        }
        CalendarManager manager = (CalendarManager) this.target;
        manager.pendingUpdates.clear();
        manager.cancelAlarm(CareBaseApplication.application.getApplicationContext());
        manager.processingState = EventProcessingState.EVENT_PROCESSED;
    }
}
