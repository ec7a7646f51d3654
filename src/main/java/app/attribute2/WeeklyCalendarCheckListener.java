/*
 * Handles a day checkbox in a weekly calendar. The calendar's pattern type picks which of four
 * owner methods updates that day's selection, and each gets the same page, containers, checkbox,
 * label, calendar, day, mode and new checked state. Afterwards the page fragment gets an
 * ATTRIBUTE_UPDATED event.
 */
package app.attribute2;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.models.AttributeValueWeeklyCalendar;
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarDay;
import com.drarivia.sdk.models.PatternLibType;

public final class WeeklyCalendarCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Its presentation's pattern type is read on every change, so a changed presentation takes
     * effect on the next toggle.
     */
    public final AttributeValueWeeklyCalendar weeklyCalendar;
    public final WeeklyCalendarAttribute owner;
    public final AttributePageFragment pageFragment;
    public final ViewGroup sectionGroupParent;
    public final LinearLayout daysContainer;
    public final CheckBox checkBox;
    public final CustomTextView checkBoxText;
    /**
     * The one day this checkbox stands for.
     */
    public final AttributeValueWeeklyCalendarDay calendarDay;
    public final AttributeMode mode;

    public WeeklyCalendarCheckListener(AttributeValueWeeklyCalendar weeklyCalendar, WeeklyCalendarAttribute owner, AttributePageFragment pageFragment, LinearLayout sectionGroupParent, LinearLayout daysContainer, CheckBox checkBox, CustomTextView checkBoxText, AttributeValueWeeklyCalendarDay calendarDay, AttributeMode mode) {
        this.weeklyCalendar = weeklyCalendar;
        this.owner = owner;
        this.pageFragment = pageFragment;
        this.sectionGroupParent = sectionGroupParent;
        this.daysContainer = daysContainer;
        this.checkBox = checkBox;
        this.checkBoxText = checkBoxText;
        this.calendarDay = calendarDay;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // A null pattern type makes the switch throw NullPointerException.
        PatternLibType patternLibType = weeklyCalendar.getMPresentation().getMPatternLibType();
        // The calendar's presentation decides how a checked day is handled
        switch (patternLibType) {
            case WEEKLY_CALENDAR_MAE_TIME_RANGE:
                owner.updateMaeDaySelection(pageFragment, sectionGroupParent, daysContainer, checkBox, checkBoxText, weeklyCalendar, calendarDay, mode, isChecked);
                break;
            case WEEKLY_CALENDAR_MAEO_TIME_RANGE:
                owner.updateMaeoDaySelection(pageFragment, sectionGroupParent, daysContainer, checkBox, checkBoxText, weeklyCalendar, calendarDay, mode, isChecked);
                break;
            case WEEKLY_CALENDAR_MULTIPLE_TIME_RANGE:
                owner.updateMultipleTimeDaySelection(pageFragment, sectionGroupParent, daysContainer, checkBox, checkBoxText, weeklyCalendar, calendarDay, mode, isChecked);
                break;
            case WEEKLY_CALENDAR_UNIFORM_TIME_RANGE:
                owner.updateUniformTimeDaySelection(pageFragment, sectionGroupParent, daysContainer, checkBox, checkBoxText, weeklyCalendar, calendarDay, mode, isChecked);
                break;
            // Any pattern type not listed, such as a new one, gets the same multiple-time-range
            // handling as the case above.
            default:
                owner.updateMultipleTimeDaySelection(pageFragment, sectionGroupParent, daysContainer, checkBox, checkBoxText, weeklyCalendar, calendarDay, mode, isChecked);
                break;
        }
        // Runs after the day update on every path, so the enabled state is computed from the new
        // selection.
        pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode);
    }
}
