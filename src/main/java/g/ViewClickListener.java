package g;

import android.view.View;

import com.drarivia.patternlib.CalendarAdapter;
import com.drarivia.patternlib.CheckableNavigationItem;
import com.drarivia.patternlib.CustomCalendarView;
import com.drarivia.patternlib.hoopla.BottomNavigationBar;

/**
 * One click listener class for several owners; kind picks the behaviour. Kind 7: the owner is a
 * CheckableNavigationItem, and a click toggles its checked state. Kind 9: the owner is the
 * CalendarAdapter of a CustomCalendarView, and a tapped day cell (its position is its tag) becomes
 * the selected day, or in range mode the range's start or end. Kind 13: the owner is the Hoopla
 * BottomNavigationBar, and the tapped tab (its index is its tag) becomes the selected one.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ViewClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 13:
                ((BottomNavigationBar) owner).setSelectedIndex((Integer) view.getTag());
                return;
            case 7: {
                CheckableNavigationItem item = (CheckableNavigationItem) owner;
                item.setState(!item.getState());
                return;
            }
            case 9: {
                CalendarAdapter adapter = (CalendarAdapter) owner;
                CustomCalendarView calendar = adapter.calendarView;
                int position = (Integer) view.getTag();
                if (calendar.selectionMode == CustomCalendarView.DEFAULT_MODE) {
                    calendar.selectedIndex = position;
                    calendar.fadeSelectedDay();
                    calendar.animateStartDate(true);
                } else if (calendar.startOffset < 0 || calendar.endOffset >= 0 || position <= calendar.startOffset) {
                    calendar.startOffset = position;
                    calendar.endOffset = -1;
                    calendar.rangeSelecting = true;
                    calendar.animateStartDate(true);
                } else {
                    calendar.endOffset = position;
                    calendar.selectedIndex = position;
                    calendar.rangeSelecting = false;
                    CustomCalendarView.updateEndDateLabel(calendar);
                }
                adapter.notifyDataSetChanged();
                calendar.invalidate();
                return;
            }
            default:
        }
    }
}
