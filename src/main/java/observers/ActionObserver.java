package observers;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.lifecycle.Observer;

import com.drarivia.common.ui.DatePickerActivity;
import com.drarivia.scheduling.ui.timeTracking.view.OnBoardingScheduleActivity;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.OnboardingStep;
import com.drarivia.sdk.caremodules.PostMatchStatus;
import com.drarivia.sdk.caremodules.TimeRange;

import scheduling.R;

/**
 * Observers by kind. Kind 13: the schedule setup's schedule is loaded; a start date picked before it came is set on
 * it, the start date opens the date picker (request 2002), each weekday toggles that day's hours (no times given: the
 * wheels start at their 8 to 5 default) in and out of the
 * schedule's time slots (Next follows), the days it already holds are shown, and the step's part of the screen and
 * its titles follow.
 */
public final class ActionObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public ActionObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 13 || value == null) return;
        OnBoardingScheduleActivity activity = (OnBoardingScheduleActivity) owner;
        if (activity.schedule == null) activity.schedule = (JobSchedule) value;
        JobSchedule schedule = activity.schedule;
        if (activity.pendingStartDate != null) {
            if (activity.postMatchData != null && activity.postMatchData.status == PostMatchStatus.COMPLETED) {
                schedule.updatedStartDate = activity.pendingStartDate;
            } else {
                schedule.startDate = activity.pendingStartDate;
            }
            activity.pendingStartDate = null;
        }
        activity.scheduleDateView.setOnClickListener(view -> activity.startActivityForResult(
                new Intent(activity, DatePickerActivity.class).putExtra("mode", "single")
                        .putExtra("title", activity.getString(R.string.startdate_title))
                        .putExtra("min_date", System.currentTimeMillis()), 2002));
        ViewGroup days = activity.findViewById(R.id.days_layout);
        for (int i = 0; i < days.getChildCount(); i++) {
            CheckBox day = (CheckBox) ((ViewGroup) days.getChildAt(i)).getChildAt(0);
            days.getChildAt(i).setOnClickListener(view -> {
                TimeRange hours = new TimeRange((String) day.getTag());
                activity.onDayToggled(day, hours, "", "");
                if (day.isChecked()) {
                    schedule.timeSlots.add(hours);
                } else {
                    schedule.timeSlots.removeIf(slot -> slot.day.equals(day.getTag()));
                }
                activity.updateNextButton();
            });
            for (TimeRange slot : schedule.timeSlots) {
                if (slot.day.equals(day.getTag())) activity.onDayToggled(day, slot, slot.startTime, slot.endTime);
            }
        }
        boolean scheduleStep = activity.currentStep == OnboardingStep.SCHEDULE;
        activity.startDateLayout.setVisibility(scheduleStep ? View.GONE : View.VISIBLE);
        activity.scheduleLayout.setVisibility(scheduleStep ? View.VISIBLE : View.GONE);
        activity.updateTitles();
    }
}
