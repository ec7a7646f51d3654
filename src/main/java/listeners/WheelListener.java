package listeners;

import com.drarivia.patternlib.AccordionList;
import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.StringCallback;
import com.drarivia.scheduling.ui.timeTracking.view.OnBoardingScheduleActivity;
import com.drarivia.sdk.caremodules.TimeRange;

/**
 * A weekday's hour wheels in the schedule setup, by kind: 0 sets the day's start, 1 its end. The day's header shows
 * the new hours, "apply to the selected days" no longer holds, and the change is logged once.
 */
public final class WheelListener extends StringCallback {
    public final OnBoardingScheduleActivity activity;
    public final CareCheckBox applyAll;
    public final TimeRange timeRange;
    public final CustomTextView dayLabel;
    public final AccordionList accordionList;
    public final int kind;

    public WheelListener(OnBoardingScheduleActivity activity, CareCheckBox applyAll, TimeRange timeRange,
            CustomTextView dayLabel, AccordionList accordionList, int kind) {
        this.activity = activity;
        this.applyAll = applyAll;
        this.timeRange = timeRange;
        this.dayLabel = dayLabel;
        this.accordionList = accordionList;
        this.kind = kind;
    }

    @Override
    public void onValueChanged(String value) {
        if (kind == 0) {
            timeRange.startTime = value;
            activity.selectedStartTime = value;
        } else {
            timeRange.endTime = value;
            activity.selectedEndTime = value;
        }
        accordionList.setCenterView(timeRange.startTime + "-" + timeRange.endTime);
        applyAll.setState(false);
        OnBoardingScheduleActivity.logTimeChangeEvent(activity);
    }
}
