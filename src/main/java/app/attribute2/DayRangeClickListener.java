/*
 * Click handler for a time-of-day button in a weekly calendar that sets or clears that time of day
 * on every day. The index picks the slot: 0 overnight, 1 evening, 2 morning, anything else
 * afternoon. The label's current selected state decides the direction. A selected label is
 * restyled as off and the slot is cleared on each day; otherwise it is styled as on and the slot
 * is set. After either path the page fragment gets an ATTRIBUTE_UPDATED event with the stored
 * mode.
 */
package app.attribute2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarivia.sdk.models.AttributeValueWeeklyCalendar;
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarDay;

public final class DayRangeClickListener implements View.OnClickListener {
    /**
     * Chooses which time-of-day flag the click changes; values above 2 all mean afternoon.
     */
    public final int index;
    /**
     * Button whose selected state is read to choose the direction and which is restyled on each
     * click.
     */
    public final TextView label;
    public final WeeklyCalendarAttribute owner;
    public final Context context;
    /**
     * Calendar whose days all get the flag change.
     */
    public final AttributeValueWeeklyCalendar calendar;
    public final AttributePageFragment pageFragment;
    /**
     * Passed unchanged to updateEnabledState.
     */
    public final AttributeMode mode;

    public DayRangeClickListener(TextView label, WeeklyCalendarAttribute owner, Context context, AttributeValueWeeklyCalendar calendar, AttributePageFragment pageFragment, AttributeMode mode, int index) {
        this.index = index;
        this.label = label;
        this.owner = owner;
        this.context = context;
        this.calendar = calendar;
        this.pageFragment = pageFragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        int index = this.index;
        // Shared by the indexed loops; it starts at 0 each click, and only one loop runs before
        // the method returns.
        int i = 0;
        AttributeMode mode = this.mode;
        AttributePageFragment pageFragment = this.pageFragment;
        AttributeValueWeeklyCalendar calendar = this.calendar;
        TextView label = this.label;
        // Toggles one time of day for every day of the calendar
        switch (index) {
            case 0:
                // Example: with the label already selected, a click on index 0 restyles it as off
                // and clears the overnight flag on every day.
                if (label.isSelected()) {
                    WeeklyCalendarAttribute.setTimeButtonStyle(label, false, context);
                    for (AttributeValueWeeklyCalendarDay day : calendar.getMValues()) {
                        // Each day is updated right after its flag changes, so its time range
                        // reflects the new set of flags.
                        day.setMOvernightTimeRangeSelected(false);
                        day.updateTimeRange();
                    }
                } else {
                    WeeklyCalendarAttribute.setTimeButtonStyle(label, true, context);
                    // An empty day array skips the loop, but the button is still restyled and the
                    // page still notified.
                    AttributeValueWeeklyCalendarDay[] days = calendar.getMValues();
                    int length = days.length;
                    for (; i < length; i++) {
                        AttributeValueWeeklyCalendarDay day = days[i];
                        day.setMOvernightTimeRangeSelected(true);
                        day.updateTimeRange();
                    }
                }
                // The page is notified on both paths, so its enabled state is recomputed after
                // every click.
                pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode);
                return;
            // Same pattern as index 0, for the evening flag.
            case 1:
                if (label.isSelected()) {
                    WeeklyCalendarAttribute.setTimeButtonStyle(label, false, context);
                    for (AttributeValueWeeklyCalendarDay day : calendar.getMValues()) {
                        day.setMEveningTimeRangeSelected(false);
                        day.updateTimeRange();
                    }
                } else {
                    WeeklyCalendarAttribute.setTimeButtonStyle(label, true, context);
                    AttributeValueWeeklyCalendarDay[] days = calendar.getMValues();
                    int length = days.length;
                    for (; i < length; i++) {
                        AttributeValueWeeklyCalendarDay day = days[i];
                        day.setMEveningTimeRangeSelected(true);
                        day.updateTimeRange();
                    }
                }
                pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode);
                return;
            // Same pattern as index 0, for the morning flag.
            case 2:
                if (label.isSelected()) {
                    WeeklyCalendarAttribute.setTimeButtonStyle(label, false, context);
                    for (AttributeValueWeeklyCalendarDay day : calendar.getMValues()) {
                        day.setMMorningTimeRangeSelected(false);
                        day.updateTimeRange();
                    }
                } else {
                    WeeklyCalendarAttribute.setTimeButtonStyle(label, true, context);
                    AttributeValueWeeklyCalendarDay[] days = calendar.getMValues();
                    int length = days.length;
                    for (; i < length; i++) {
                        AttributeValueWeeklyCalendarDay day = days[i];
                        day.setMMorningTimeRangeSelected(true);
                        day.updateTimeRange();
                    }
                }
                pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode);
                return;
            // Any other index, for example 3, applies the pattern to the afternoon flag.
            default:
                if (label.isSelected()) {
                    WeeklyCalendarAttribute.setTimeButtonStyle(label, false, context);
                    for (AttributeValueWeeklyCalendarDay day : calendar.getMValues()) {
                        day.setMAfternoonTimeRangeSelected(false);
                        day.updateTimeRange();
                    }
                } else {
                    WeeklyCalendarAttribute.setTimeButtonStyle(label, true, context);
                    AttributeValueWeeklyCalendarDay[] days = calendar.getMValues();
                    int length = days.length;
                    for (; i < length; i++) {
                        AttributeValueWeeklyCalendarDay day = days[i];
                        day.setMAfternoonTimeRangeSelected(true);
                        day.updateTimeRange();
                    }
                }
                // Same notification as the other branches, with the listener's stored mode.
                pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode);
                return;
        }
    }
}
