package app.ui;

import com.drarivia.common.ui.FiveSafetyStepsActivity;
import com.drarivia.patternlib.CustomTextView;

public final class SafetyStepsPageListener implements androidx.viewpager.widget.f_2 {
    public final FiveSafetyStepsActivity activity;

    @Override
    public final void b(int i, float f, int i2) {
    }

    @Override
    public final void e(int i) {
    }

    public SafetyStepsPageListener(FiveSafetyStepsActivity fiveSafetyStepsActivity) {
        this.activity = fiveSafetyStepsActivity;
    }

    /**
     * Page 4 is the last of the five steps, where the label appears and the button reads "Got it".
     */
    @Override
    public final void f(int position) {
        FiveSafetyStepsActivity fiveSafetyStepsActivity = this.activity;
        if (position == 4) {
            ((CustomTextView) fiveSafetyStepsActivity.binding.lastPageLabel).setVisibility(0);
            ((CustomTextView) fiveSafetyStepsActivity.binding.nextButton).setText("Got it");
        } else {
            ((CustomTextView) fiveSafetyStepsActivity.binding.lastPageLabel).setVisibility(8);
            ((CustomTextView) fiveSafetyStepsActivity.binding.nextButton).setText("Next");
        }
        fiveSafetyStepsActivity.restoredPosition = position;
    }
}
