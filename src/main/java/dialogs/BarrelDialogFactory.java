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

    /**
     * A single-barrel picker, as the availability pricing opens it: the params' items are the barrel's choices, with
     * the unit over them; null when there is no activity to show it over.
     */
    public static BarrelSelectorDialog show(FragmentActivity activity, LifecycleOwner owner, BarrelSelectorParams params) {
        if (activity == null) {
            return null;
        }
        BarrelSelectorDialog dialog = create(activity, owner, params);
        if (dialog != null && dialog.getArguments() != null) {
            dialog.getArguments().putStringArrayList("barrelOneValues", new java.util.ArrayList<>(params.items));
            dialog.getArguments().putString("barrelOneHeader", params.unitLabel);
        }
        return dialog;
    }
}
