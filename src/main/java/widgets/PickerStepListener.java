/*
 * Steps the minute picker of a CareTimePicker by one entry per click: type 0 goes to the previous
 * entry, any other type to the next. Each step selects the entry, refreshes the picker, then
 * notifies. Stepping stops at the ends, checked by atFirst and atLast, and the hour is never
 * touched.
 */
package widgets;

import android.view.View;

import com.drarivia.sdk.careui.views.CareTimePicker;
import com.drarivia.sdk.careui.views.PickerView;

public final class PickerStepListener implements android.view.View.OnClickListener {
    public final CareTimePicker picker;
    public final int uiType;

    public PickerStepListener(CareTimePicker picker, int type) {
        this.uiType =type;
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        switch (uiType) {
            case STEP_UP:
                PickerView pickerView = picker.minutePicker;
                // At the first entry the click does nothing; otherwise index 5 becomes 4.
                if (!pickerView.atFirst) {
                    pickerView.setSelected(pickerView.selectedIndex - 1);
                    pickerView.refresh();
                    pickerView.notifySelected();
                    break;
                }
                break;
            default:
                PickerView pickerView1 = picker.minutePicker;
                // At the last entry the click does nothing; otherwise index 5 becomes 6.
                if (!pickerView1.atLast) {
                    pickerView1.setSelected(pickerView1.selectedIndex + 1);
                    pickerView1.refresh();
                    pickerView1.notifySelected();
                    break;
                }
                break;
        }
    }

    private static final int STEP_UP = 0;
}
