/*
 * Handles a stepper's increment button (mode 0) and its decrement button (any other mode). Each
 * press picks a step size by comparing the current value with the threshold, and applies the step
 * only if the result stays within min and max. It then notifies the optional value listener and
 * refreshes the views, in that order.
 */
package app.ui.resources;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.drarivia.patternlib.hoopla.IncrementalStepper;

public final class StepperClickListener implements View.OnClickListener {
    public final int a;
    public final IncrementalStepper b;

    public StepperClickListener(IncrementalStepper incrementalStepper, int i) {
        this.a = i;
        this.b = incrementalStepper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.a;
        IncrementalStepper incrementalStepper = this.b;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(incrementalStepper, "this$0");
                int i3 = incrementalStepper.getCurrentValue();
                // Below the threshold the threshold step applies, at or above it the normal step;
                // e.g. threshold 10, threshold step 1, step 5: 8 goes to 9, and 10 goes to 15.
                int i4 = i3 + (i3 < incrementalStepper.getThresholdMin() ? incrementalStepper.getThresholdStepSize() : incrementalStepper.getStepSize());
                // A result above max is dropped rather than clamped; e.g. with max 12, the value
                // 10 stays 10 because 15 is too large.
                if (i4 <= incrementalStepper.getMax()) {
                    incrementalStepper.setCurrentValue(i4);
                    Function1 booleanCallback = incrementalStepper.valueChangeListener;
                    if (booleanCallback != null) {
                        booleanCallback.invoke(i4);
                    }
                    incrementalStepper.updateViews();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(incrementalStepper, "this$0");
                int i6 = incrementalStepper.getCurrentValue();
                // Uses <=, so a value equal to the threshold still steps down by the threshold
                // step: with the numbers above, 10 goes to 9 and 15 goes to 10.
                int i7 = i6 - (i6 <= incrementalStepper.getThresholdMin() ? incrementalStepper.getThresholdStepSize() : incrementalStepper.getStepSize());
                // A result below min is dropped, so a click never moves the value under min.
                if (i7 >= incrementalStepper.getMin()) {
                    incrementalStepper.setCurrentValue(i7);
                    Function1 booleanCallback2 = incrementalStepper.valueChangeListener;
                    if (booleanCallback2 != null) {
                        booleanCallback2.invoke(i7);
                    }
                    incrementalStepper.updateViews();
                    return;
                }
                return;
        }
    }
}
