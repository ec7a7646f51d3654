package availability;

import android.graphics.RectF;

import com.drarivia.sdk.models.Event;

/** One event of a day column with the rectangle it is drawn in (and hit-tested against). */
public final class DayEventSlot {
    public Event event;
    public RectF rect;

    public DayEventSlot(Event event, RectF rect) {
        this.event = event;
        this.rect = rect;
    }
}
