/*
 * Holds the views of one day slot in a week row; WeekViewHolder sets containerView and dateText
 * after inflating the row.
 */
package calendar;

import android.view.View;
import android.widget.TextView;

public final class DayCell {
    public View containerView;
    public TextView dateText;
    public final CalendarMonthAdapter owner;

    public DayCell(CalendarMonthAdapter owner) {
        this.owner = owner;
    }
}
