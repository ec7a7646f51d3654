/*
 * Routes clicks on the menu of HooplaTestHarnessActivity to the demo screen of each component. One
 * class serves every menu entry: the integer code given at construction picks a branch. Each
 * branch checks the stored activity for null and then asks a companion to start the target screen
 * with the harness as the launching context. Codes 0 to 28 have their own case, and any other
 * value opens the rating screen. Codes 2 to 5 use the shared ActivityCompanion.startWithTheme
 * helper with a theme name and two flags instead of a per-screen companion.
 */
package app.attribute;

import android.view.View;

import app.ui.resources.ActivityCompanion;
import app.ui.resources.AvatarCompanion;

import com.drarivia.testharness.hoopla.HooplaAlertPopoversActivity;
import com.drarivia.testharness.hoopla.HooplaAvatarActivity;
import com.drarivia.testharness.hoopla.HooplaBannerActivity;
import com.drarivia.testharness.hoopla.HooplaButtonsActivity;
import com.drarivia.testharness.hoopla.HooplaCalendarActivity;
import com.drarivia.testharness.hoopla.HooplaCardActivity;
import com.drarivia.testharness.hoopla.HooplaCheckBoxActivity;
import com.drarivia.testharness.hoopla.HooplaChipsActivity;
import com.drarivia.testharness.hoopla.HooplaColorsActivity;
import com.drarivia.testharness.hoopla.HooplaDividerActivity;
import com.drarivia.testharness.hoopla.HooplaDotSliderActivity;
import com.drarivia.testharness.hoopla.HooplaFabActivity;
import com.drarivia.testharness.hoopla.HooplaHorizontalCalendarActivity;
import com.drarivia.testharness.hoopla.HooplaLargeButtonActivity;
import com.drarivia.testharness.hoopla.HooplaPopOversActivity;
import com.drarivia.testharness.hoopla.HooplaRadioButtonActivity;
import com.drarivia.testharness.hoopla.HooplaRatingActivity;
import com.drarivia.testharness.hoopla.HooplaSnackbarActivity;
import com.drarivia.testharness.hoopla.HooplaStepProgressBarActivity;
import com.drarivia.testharness.hoopla.HooplaDorraViaActivity;
import com.drarivia.testharness.hoopla.HooplaSwitchActivity;
import com.drarivia.testharness.hoopla.HooplaTabLayoutActivity;
import com.drarivia.testharness.hoopla.HooplaTestHarnessActivity;
import com.drarivia.testharness.hoopla.HooplaTimeSlotsActivity;
import com.drarivia.testharness.hoopla.HooplaTimeSlotsActivity2;
import com.drarivia.testharness.hoopla.HooplaTypographyActivity;
import com.drarivia.testharness.hoopla.HooplaUIElementsActivity;
import com.drarivia.testharness.hoopla.HooplaUnderOverActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only final fields, so an instance can be attached to a view once and serve any number of
 * clicks.
 */
public final class TestHarnessClickListener implements View.OnClickListener {
    /**
     * The mapping from code to screen lives only in onClick's switch, so renumbering a case
     * changes which entry opens which screen; for example, a listener built with 17 opens the
     * alert popover screen, and one built with 29 or -1 opens the rating screen.
     */
    public final int action;
    public final HooplaTestHarnessActivity activity;

    /**
     * Stores both arguments without checks, so a null activity is only detected by the first
     * click.
     */
    public TestHarnessClickListener(HooplaTestHarnessActivity hooplaTestHarnessActivity, int i) {
        this.action = i;
        this.activity = hooplaTestHarnessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        HooplaTestHarnessActivity hooplaTestHarnessActivity = this.activity;
        // Each case opens the demo screen of one component.
        switch (i) {
            // Every branch hands the harness activity to the target companion, so the harness is
            // the context from which each screen is started.
            case 0:
                AvatarCompanion avatarCompanion = HooplaTestHarnessActivity.Companion;
                // Throws if the stored activity is null, so no screen is started with a null
                // context.
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaColorsActivity.Companion.start(hooplaTestHarnessActivity);
                return;
            case 1:
                AvatarCompanion avatarCompanion2 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaRadioButtonActivity.Companion.start(hooplaTestHarnessActivity);
                return;
            // Codes 2 to 5 pass the two boolean flags in all four combinations, false/false,
            // true/false, false/true and true/true, each with its own theme name.
            case 2:
                AvatarCompanion avatarCompanion3 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                int defaultFlag = HooplaUnderOverActivity.DEFAULT_FLAG;
                // The theme is named by a string; this string and the two flags are the only
                // arguments that differ between codes 2 to 5.
                ActivityCompanion.startWithTheme(hooplaTestHarnessActivity, false, false, "HooplaTheme.TenderSurface");
                return;
            case 3:
                AvatarCompanion avatarCompanion4 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                int defaultFlag2 = HooplaUnderOverActivity.DEFAULT_FLAG;
                ActivityCompanion.startWithTheme(hooplaTestHarnessActivity, true, false, "HooplaTheme.FreshBackdrop");
                return;
            case 4:
                AvatarCompanion avatarCompanion5 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                int defaultFlag3 = HooplaUnderOverActivity.DEFAULT_FLAG;
                ActivityCompanion.startWithTheme(hooplaTestHarnessActivity, false, true, "HooplaTheme.HappySurface");
                return;
            case 5:
                AvatarCompanion avatarCompanion6 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                int defaultFlag4 = HooplaUnderOverActivity.DEFAULT_FLAG;
                ActivityCompanion.startWithTheme(hooplaTestHarnessActivity, true, true, "HooplaTheme.TrustBackdrop");
                return;
            case 6:
                AvatarCompanion avatarCompanion7 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                // Code 6 opens the screen that CheckBoxCheckedListener is built for, whose box
                // changes that listener reports by toast.
                HooplaCheckBoxActivity.Companion.launch(hooplaTestHarnessActivity);
                return;
            case 7:
                AvatarCompanion avatarCompanion8 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                // Companion entry points differ in name between screens (start, launch, open,
                // openScreen, startScreen), so each call must use the name defined by its target's
                // companion; all take the harness activity as their only argument.
                HooplaCalendarActivity.Companion.openScreen(hooplaTestHarnessActivity);
                return;
            case 8:
                AvatarCompanion avatarCompanion9 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaDotSliderActivity.Companion.open(hooplaTestHarnessActivity);
                return;
            case 9:
                AvatarCompanion avatarCompanion10 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                // Code 9 opens the screen that StepProgressBarClickListener is built for, whose
                // two bars that listener steps.
                HooplaStepProgressBarActivity.Companion.start(hooplaTestHarnessActivity);
                return;
            case 10:
                AvatarCompanion avatarCompanion11 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                // Code 10 opens HooplaPopOversActivity, a screen separate from the alert popover
                // screen that code 17 opens.
                HooplaPopOversActivity.Companion.startScreen(hooplaTestHarnessActivity);
                return;
            case 11:
                AvatarCompanion avatarCompanion12 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaTypographyActivity.Companion.open(hooplaTestHarnessActivity);
                return;
            case 12:
                AvatarCompanion avatarCompanion13 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaUIElementsActivity.Companion.launch(hooplaTestHarnessActivity);
                return;
            case 13:
                AvatarCompanion avatarCompanion14 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaDorraViaActivity.Companion.openScreen(hooplaTestHarnessActivity);
                return;
            case 14:
                AvatarCompanion avatarCompanion15 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                // Codes 14 and 15 open two different time slot screens, HooplaTimeSlotsActivity
                // and HooplaTimeSlotsActivity2, through companion methods with different names.
                HooplaTimeSlotsActivity.Companion.startScreen(hooplaTestHarnessActivity);
                return;
            case 15:
                AvatarCompanion avatarCompanion16 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaTimeSlotsActivity2.Companion.start(hooplaTestHarnessActivity);
                return;
            case 16:
                AvatarCompanion avatarCompanion17 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaLargeButtonActivity.Companion.start(hooplaTestHarnessActivity);
                return;
            case 17:
                AvatarCompanion avatarCompanion18 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                // Code 17 opens the screen that AlertPopoverClickListener is built for, where each
                // button shows one of seven popover variants.
                HooplaAlertPopoversActivity.Companion.start(hooplaTestHarnessActivity);
                return;
            case 18:
                AvatarCompanion avatarCompanion19 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaFabActivity.Companion.launch(hooplaTestHarnessActivity);
                return;
            // Codes 18 to 28 follow the same pattern, and only the target companion and its method
            // name change from case to case.
            case 19:
                AvatarCompanion avatarCompanion20 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaAvatarActivity.Companion.launch(hooplaTestHarnessActivity);
                return;
            case 20:
                AvatarCompanion avatarCompanion21 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaSnackbarActivity.Companion.startScreen(hooplaTestHarnessActivity);
                return;
            case 21:
                AvatarCompanion avatarCompanion22 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaHorizontalCalendarActivity.Companion.startScreen(hooplaTestHarnessActivity);
                return;
            case 22:
                AvatarCompanion avatarCompanion23 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaButtonsActivity.Companion.start(hooplaTestHarnessActivity);
                return;
            case 23:
                AvatarCompanion avatarCompanion24 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaTabLayoutActivity.Companion.start(hooplaTestHarnessActivity);
                return;
            case 24:
                AvatarCompanion avatarCompanion25 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaSwitchActivity.Companion.startScreen(hooplaTestHarnessActivity);
                return;
            case 25:
                AvatarCompanion avatarCompanion26 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaBannerActivity.Companion.startScreen(hooplaTestHarnessActivity);
                return;
            case 26:
                AvatarCompanion avatarCompanion27 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaDividerActivity.Companion.openScreen(hooplaTestHarnessActivity);
                return;
            case 27:
                AvatarCompanion avatarCompanion28 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaChipsActivity.Companion.startScreen(hooplaTestHarnessActivity);
                return;
            case 28:
                AvatarCompanion avatarCompanion29 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaCardActivity.Companion.open(hooplaTestHarnessActivity);
                return;
            // Reached for code 29 and for any value outside 0 to 28, including negatives, so an
            // out-of-range code opens the rating screen instead of failing.
            default:
                AvatarCompanion avatarCompanion30 = HooplaTestHarnessActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaTestHarnessActivity, "this$0");
                HooplaRatingActivity.Companion.open(hooplaTestHarnessActivity);
                return;
        }
    }
}
