package dialogs;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.drarivia.patternlib.BarrelSelectorDialog;
import com.drarivia.patternlib.BarrelSelectorParams;

/**
 * Opens a barrel picker over the activity for the picker's params (the safety forms' birthday picker): a value's
 * month and day, as those forms set them, are shown in the second and third columns.
 */
public final class BarrelDialogFactory {
    private BarrelDialogFactory() {
    }

    public static BarrelSelectorDialog create(FragmentActivity activity, LifecycleOwner owner, BarrelSelectorParams params) {
        for (BarrelSelectorDialog.Value value : params.values) {
            if (!value.month.isEmpty()) {
                value.setSecond(value.month);
            }
            if (!value.day.isEmpty()) {
                value.setThird(value.day);
            }
        }
        return BarrelSelectorDialog.show(activity, owner, params);
    }
}
