/*
 * Implements ScheduleListener by holding the WeeklyScheduleView it was created with; it declares
 * no methods of its own.
 */
package app.schedule;

import com.drarivia.patternlib.hoopla.weeklycal.WeeklyScheduleView;

public final class WeeklyScheduleHolder implements ScheduleListener {

    public final WeeklyScheduleView weeklyView;

    public WeeklyScheduleHolder(WeeklyScheduleView weeklyScheduleView) {
        this.weeklyView = weeklyScheduleView;
    }
}
