/*
 * Click listener bound to a DayScheduleView. The mode given at construction selects a branch, but
 * every mode ends in openTimeSlotPicker on that view.
 */
package app.schedule;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import com.drarivia.patternlib.hoopla.weeklycal.DayScheduleView;

public final class DayScheduleClickListener implements View.OnClickListener {
    public final int mode;
    public final DayScheduleView view;

    public DayScheduleClickListener(DayScheduleView dayScheduleView, int i) {
        this.mode = i;
        this.view = dayScheduleView;
    }

    @Override
    public final void onClick(View view2) {
        int i = this.mode;
        DayScheduleView dayScheduleView = this.view;
        // Mode 0 and every other value take separate branches with the same effect. The clicked
        // View argument is ignored, and the picker opened always belongs to the stored
        // DayScheduleView.
        switch (i) {
            case 0:
                int i2 = DayScheduleView.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(dayScheduleView, "this$0");
                dayScheduleView.openTimeSlotPicker();
                return;
            default:
                int i3 = DayScheduleView.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(dayScheduleView, "this$0");
                dayScheduleView.openTimeSlotPicker();
                return;
        }
    }
}
