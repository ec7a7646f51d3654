/*
 * Page listener for FiveSafetyStepsActivity that adjusts the footer for the selected step and
 * records the position. Page 4 shows the safety center label and changes the next button's text to
 * "Got it". Every other page hides the label and shows "Next". Scroll callbacks do nothing.
 */
package app.ui;

import android.view.View;

import com.drarivia.common.ui.FiveSafetyStepsActivity;
import com.drarivia.patternlib.CustomTextView;

public final class SafetyStepsPageListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final FiveSafetyStepsActivity activity;

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    public SafetyStepsPageListener(FiveSafetyStepsActivity fiveSafetyStepsActivity) {
        this.activity = fiveSafetyStepsActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        FiveSafetyStepsActivity fiveSafetyStepsActivity = this.activity;
        // Index 4 is the fifth page, the last one when the pager holds five steps.
        if (position == 4) {
            ((CustomTextView) fiveSafetyStepsActivity.binding.safetyCenterLabel).setVisibility(View.VISIBLE);
            ((CustomTextView) fiveSafetyStepsActivity.binding.viewpagerNext).setText("Got it");
        } else {
            ((CustomTextView) fiveSafetyStepsActivity.binding.safetyCenterLabel).setVisibility(View.GONE);
            ((CustomTextView) fiveSafetyStepsActivity.binding.viewpagerNext).setText("Next");
        }
        // Recording the position here keeps it in step with swipes as well as with the Next
        // button.
        fiveSafetyStepsActivity.setCurrentPagerPosition(position);
    }
}
