/*
 * Routes a tap on the harness screen to one component demo, chosen by an integer action code fixed
 * at construction. Most codes hand the harness activity to another screen's companion launcher,
 * which opens that demo. Codes 6 to 8 instead build an AttributeAddPopover from the harness's
 * sample items and show it through the activity's support fragment manager. Because the action and
 * activity are set in the constructor, one class can serve many buttons, each created with its own
 * code.
 */
package app.attribute;

import android.view.View;

import app.ui.resources.AvatarCompanion;

import com.drarivia.testharness.hoopla.HooplaLottieAnimationActivity;
import com.drarivia.testharness.hoopla.HooplaMultiSelectorActivity;
import com.drarivia.testharness.hoopla.HooplaPillSliderActivity;
import com.drarivia.testharness.hoopla.HooplaRangeSelectorActivity;
import com.drarivia.testharness.hoopla.HooplaRulerSliderActivity;
import com.drarivia.testharness.hoopla.HooplaStepperActivity;
import com.drarivia.testharness.hoopla.HooplaStickyButtonActivity;
import com.drarivia.testharness.hoopla.HooplaTabMaterialActivity;
import com.drarivia.testharness.hoopla.HooplaTestHarnessActivity;
import com.drarivia.testharness.hoopla.HooplaTextInputActivity;
import com.drarivia.testharness.hoopla.HooplaToastActivity;
import com.drarivia.testharness.hoopla.HooplaVerticalSelectionActivity;
import com.drarivia.testharness.hoopla.HooplaWeeklyScheduleActivity;

import java.util.List;

import app.ui.ids.StringResources;
import app.attributes.AttributeAddPopover;

public final class HooplaHarnessClickListener implements View.OnClickListener {
    /**
     * Selects the destination. Codes 0 to 13 each have their own case, and any other value falls
     * to the default branch, which opens the stepper screen.
     */
    public final int action;
    /**
     * Serves as the launch context and as the source of strings, sample items and the fragment
     * manager.
     */
    public final HooplaTestHarnessActivity activity;

    public HooplaHarnessClickListener(HooplaTestHarnessActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Java matches cases by value, not by their order, so default runs only for codes outside
        // 0 to 13; for example, -1 or 14 opens the stepper demo.
        switch (this.action) {
            default: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaStepperActivity.Companion.navigate(this.activity);
                return;
            }
            case 13: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaWeeklyScheduleActivity.Companion.launch(this.activity);
                return;
            }
            case 12: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaMultiSelectorActivity.Companion.navigate(this.activity);
                return;
            }
            case 11: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaTextInputActivity.Companion.start(this.activity);
                return;
            }
            case 10: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaRulerSliderActivity.Companion.start(this.activity);
                return;
            }
            case 9: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaRangeSelectorActivity.Companion.launch(this.activity);
                return;
            }
            case 8: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                // The title comes from a string resource, while the subtitle and the "Select"
                // label are literals.
                String title = this.activity.getString(StringResources.add_button_single_select_activity_title);
                // Sample items are fetched again on each click, so every popover gets its own
                // list.
                List items = HooplaTestHarnessActivity.getSampleItems();
                // The last argument is true here and false in cases 6 and 7, matching this
                // popover's single-selection subtitle.
                new AttributeAddPopover(title, "Can select only one item", "Select", items, true)
                        .show(this.activity.getSupportFragmentManager(), "addButtonSingleSelect");
                return;
            }
            case 7: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                String title = this.activity.getString(StringResources.add_button_with_limit_activity_title);
                List items = HooplaTestHarnessActivity.getSampleItems();
                AttributeAddPopover popover = new AttributeAddPopover(title, "Unselected list can display only 10 items", "Select", items, false);
                // The limit of 10 is set after construction and before show, so the popover
                // already has it when it is displayed; case 6 sets no limit.
                popover.setMaxSelections(10);
                popover.show(this.activity.getSupportFragmentManager(), "addButtonNoLimit");
                return;
            }
            case 6: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                String title = this.activity.getString(StringResources.add_button_no_limit_activity_title);
                List items = HooplaTestHarnessActivity.getSampleItems();
                new AttributeAddPopover(title, "Unselected list can display any number of items", "Select", items, false)
                        .show(this.activity.getSupportFragmentManager(), "addButtonNoLimit");
                return;
            }
            case 5: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaToastActivity.Companion.launch(this.activity);
                return;
            }
            case 4: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaTabMaterialActivity.Companion.launch(this.activity);
                return;
            }
            case 3: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaPillSliderActivity.Companion.start(this.activity);
                return;
            }
            case 2: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaLottieAnimationActivity.Companion.launch(this.activity);
                return;
            }
            case 1: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaVerticalSelectionActivity.Companion.open(this.activity);
                return;
            }
            case 0: {
                AvatarCompanion companion = HooplaTestHarnessActivity.Companion;
                HooplaStickyButtonActivity.Companion.start(this.activity);
                return;
            }
        }
    }
}
