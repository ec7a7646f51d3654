/*
 * Click handler for a test screen that demonstrates nudges. The variant chosen at construction
 * selects one of eight combinations of button label, link, description and secondary label, all
 * with the same drawable. Cases 0 to 3 use the single label Button label, and cases 4 onward use a
 * Primary and Secondary pair. Every case but the default goes through showNudgeWithDefaults with a
 * mask; the default passes all five values straight to showNudge.
 */
package app.testharness.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.ui.ids.DrawableRes2;
import app.ui.ids.StringResources;

import com.drarivia.testharness.patternlib.takeovers.Nudges;

public final class NudgeClickListener implements View.OnClickListener {
    public final int variant;
    public final Nudges nudges;

    public NudgeClickListener(Nudges nudges, int variant) {
        this.variant = variant;
        this.nudges = nudges;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        Nudges nudges = this.nudges;
        // The last argument is a mask of the parameters left at their defaults
        switch (variant) {
            case 0:
                Nudges.Companion activityCompanion = Nudges.Companion;
                Intrinsics.checkNotNullParameter(nudges, "this$0");
                // Here 56 = 8 + 16 + 32, with link, description and secondary all null. Across the
                // cases 8 tracks the link, 16 the description and 32 the secondary label; e.g.
                // case 1 supplies the link and drops to 48.
                Nudges.showNudgeWithDefaults(nudges, DrawableRes2.petcare_bio_profile2, "Button label", null, null, null, 56);
                return;
            case 1:
                Nudges.Companion activityCompanion2 = Nudges.Companion;
                Intrinsics.checkNotNullParameter(nudges, "this$0");
                Nudges.showNudgeWithDefaults(nudges, DrawableRes2.petcare_bio_profile2, "Button label", "De-emphasized link", null, null, 48);
                return;
            case 2:
                Nudges.Companion activityCompanion3 = Nudges.Companion;
                Intrinsics.checkNotNullParameter(nudges, "this$0");
                Nudges.showNudgeWithDefaults(nudges, DrawableRes2.petcare_bio_profile2, "Button label", null, nudges.getString(StringResources.nudge_desc_string), null, 40);
                return;
            case 3:
                Nudges.Companion activityCompanion4 = Nudges.Companion;
                Intrinsics.checkNotNullParameter(nudges, "this$0");
                // Only the secondary label is null here, so the mask is just 32.
                Nudges.showNudgeWithDefaults(nudges, DrawableRes2.petcare_bio_profile2, "Button label", "De-emphasized link", nudges.getString(StringResources.nudge_desc_max_string), null, 32);
                return;
            case 4:
                Nudges.Companion activityCompanion5 = Nudges.Companion;
                Intrinsics.checkNotNullParameter(nudges, "this$0");
                // With a secondary label supplied, 32 leaves the mask: 8 + 16 = 24 for the null
                // link and description.
                Nudges.showNudgeWithDefaults(nudges, DrawableRes2.petcare_bio_profile2, "Primary", null, null, "Secondary", 24);
                return;
            case 5:
                Nudges.Companion activityCompanion6 = Nudges.Companion;
                Intrinsics.checkNotNullParameter(nudges, "this$0");
                Nudges.showNudgeWithDefaults(nudges, DrawableRes2.petcare_bio_profile2, "Primary", "De-emphasized link", null, "Secondary", 16);
                return;
            case 6:
                Nudges.Companion activityCompanion7 = Nudges.Companion;
                Intrinsics.checkNotNullParameter(nudges, "this$0");
                // Only the link is null, leaving 8.
                Nudges.showNudgeWithDefaults(nudges, DrawableRes2.petcare_bio_profile2, "Primary", null, nudges.getString(StringResources.nudge_desc_string), "Secondary", 8);
                return;
            default:
                Nudges.Companion activityCompanion8 = Nudges.Companion;
                Intrinsics.checkNotNullParameter(nudges, "this$0");
                // Any variant above 6 or below 0 lands here and shows every element.
                nudges.showNudge(DrawableRes2.petcare_bio_profile2, "Primary", "De-emphasized link", nudges.getString(StringResources.nudge_desc_max_string), "Secondary");
                return;
        }
    }
}
