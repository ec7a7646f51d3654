package listeners;

import android.view.View;

import com.drarivia.patternlib.CalendarToggleListener;
import com.drarivia.patternlib.CareCalendarOverlayView;

/**
 * Hears a toolbar's calendar overlay hide (kind 28, the time sheet details' period calendar): the title's drop-down
 * arrow points down again.
 */
public final class OverlayCallback implements CalendarToggleListener {
    public final Object owner;
    public final View arrow;
    public final CareCalendarOverlayView calendarView;
    public final int kind;

    public OverlayCallback(Object owner, View arrow, CareCalendarOverlayView calendarView, int kind) {
        this.owner = owner;
        this.arrow = arrow;
        this.calendarView = calendarView;
        this.kind = kind;
    }

    @Override
    public void onCalendarHidden(CareCalendarOverlayView view) {
        arrow.setRotation(0);
    }
}
