package calendar;

import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * One calendar week row, with a DayCell per value of the range in display order. container is set
 * by WeekViewHolder.
 */
public final class WeekModel {

    public LinearLayout container;

    public final ArrayList days;

    public WeekModel(CalendarMonthAdapter owner) {
        gk.d_2 range = new gk.f_2(1, 7, 1);
        ArrayList list = new ArrayList<>(qj.s_2.Q0(range));
        gk.e_2 iterator = range.iterator();
        while (iterator.B) {
            iterator.nextInt();
            list.add(new DayCell(owner));
        }
        this.days = list;
    }
}
