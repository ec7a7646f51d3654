/*
 * Moves the two StepProgressBar views of HooplaStepProgressBarActivity one step forward or back on
 * each click. The action code chosen at construction decides direction: 0 steps forward and any
 * other value steps back. The bars are reached through the activity's binding field, which is read
 * again before each bar and must be set before the first click.
 */
package app.attribute;

import android.view.View;

import app.logging2.FeatureFlagComponent;
import app.ui.resources.AlertPopoverScreenTags;

import com.drarivia.patternlib.hoopla.StepProgressBar;
import com.drarivia.testharness.hoopla.HooplaStepProgressBarActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StepProgressBarClickListener implements View.OnClickListener {
    public final int action;
    public final HooplaStepProgressBarActivity activity;

    public StepProgressBarClickListener(HooplaStepProgressBarActivity hooplaStepProgressBarActivity, int i) {
        this.action = i;
        this.activity = hooplaStepProgressBarActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        HooplaStepProgressBarActivity hooplaStepProgressBarActivity = this.activity;
        // Both progress bars are moved together.
        switch (i) {
            // Code 0 advances; the first bar is stepped before the second, each after its own read
            // of the binding.
            case 0:
                HooplaStepProgressBarActivity.Companion alertPopoverScreenTags = HooplaStepProgressBarActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaStepProgressBarActivity, "this$0");
                FeatureFlagComponent featureFlagComponent = hooplaStepProgressBarActivity.binding;
                // A null binding raises Kotlin's uninitialized property exception naming binding,
                // and this check comes before the first bar moves, so neither bar changes.
                if (featureFlagComponent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((StepProgressBar) featureFlagComponent.firstProgressBar).stepForward();
                FeatureFlagComponent featureFlagComponent2 = hooplaStepProgressBarActivity.binding;
                // If binding became null between the two reads, the first bar would already have
                // moved when this branch throws, leaving the bars one step apart.
                if (featureFlagComponent2 != null) {
                    ((StepProgressBar) featureFlagComponent2.secondProgressBar).stepForward();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Any code other than 0, not only 1, steps both bars back, in the same
            // first-then-second order with the same binding checks.
            default:
                HooplaStepProgressBarActivity.Companion alertPopoverScreenTags2 = HooplaStepProgressBarActivity.Companion;
                Intrinsics.checkNotNullParameter(hooplaStepProgressBarActivity, "this$0");
                FeatureFlagComponent featureFlagComponent3 = hooplaStepProgressBarActivity.binding;
                if (featureFlagComponent3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((StepProgressBar) featureFlagComponent3.firstProgressBar).stepBack();
                FeatureFlagComponent featureFlagComponent4 = hooplaStepProgressBarActivity.binding;
                if (featureFlagComponent4 != null) {
                    ((StepProgressBar) featureFlagComponent4.secondProgressBar).stepBack();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
