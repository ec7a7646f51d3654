/*
 * Shows a short toast with the new checked state whenever a compound button on
 * HooplaCheckBoxActivity changes. One class serves several boxes through an action code, though
 * every branch builds and shows the same message.
 */
package app.attribute;

import android.widget.CompoundButton;
import android.widget.Toast;

import app.ui.resources.AdditionalSelectorsTag;

import com.drarivia.testharness.hoopla.HooplaCheckBoxActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final HooplaCheckBoxActivity activity;

    /**
     * Stores the code and activity without checks; the activity later serves as the toast's
     * context.
     */
    public CheckBoxCheckedListener(HooplaCheckBoxActivity hooplaCheckBoxActivity, int i) {
        this.action = i;
        this.activity = hooplaCheckBoxActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.action;
        HooplaCheckBoxActivity hooplaCheckBoxActivity = this.activity;
        // Codes 0, 1 and 2 have explicit cases, and any other value, including negatives, takes
        // the default branch.
        switch (i) {
            case 0:
                HooplaCheckBoxActivity.Companion additionalSelectorsTag = HooplaCheckBoxActivity.Companion;
                // Throws if the stored activity is null, before any toast is created.
                Intrinsics.checkNotNullParameter(hooplaCheckBoxActivity, "this$0");
                // The text is built by string concatenation, so turning a box off shows "is
                // checked : false" and turning it on shows "is checked : true", for the short
                // toast duration.
                Toast.makeText(hooplaCheckBoxActivity, "is checked : " + isChecked, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                HooplaCheckBoxActivity.Companion additionalSelectorsTag2 = HooplaCheckBoxActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaCheckBoxActivity, "this$0");
                Toast.makeText(hooplaCheckBoxActivity, "is checked : " + isChecked, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                HooplaCheckBoxActivity.Companion additionalSelectorsTag3 = HooplaCheckBoxActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaCheckBoxActivity, "this$0");
                Toast.makeText(hooplaCheckBoxActivity, "is checked : " + isChecked, Toast.LENGTH_SHORT).show();
                return;
            default:
                HooplaCheckBoxActivity.Companion additionalSelectorsTag4 = HooplaCheckBoxActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaCheckBoxActivity, "this$0");
                Toast.makeText(hooplaCheckBoxActivity, "is checked : " + isChecked, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
