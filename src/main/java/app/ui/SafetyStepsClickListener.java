/*
 * Click handler for FiveSafetyStepsActivity whose action is chosen by mode. Modes 0 and 3 close
 * the activity and mode 2 shows the pager layout. The default case acts as a Next button: it moves
 * the pager one page forward and records the new position, or closes the activity on the last
 * page.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.resources.CareBaseApplication;
import com.drarivia.common.ui.FiveSafetyStepsActivity;

public final class SafetyStepsClickListener implements View.OnClickListener {
    public final int mode;
    public final FiveSafetyStepsActivity activity;

    public SafetyStepsClickListener(FiveSafetyStepsActivity fiveSafetyStepsActivity, int mode) {
        this.mode = mode;
        this.activity = fiveSafetyStepsActivity;
    }

    @Override
    public final void onClick(View view) {
        FiveSafetyStepsActivity fiveSafetyStepsActivity = this.activity;
        switch (this.mode) {
            case 0:
                fiveSafetyStepsActivity.finish();
                return;
            case 1:
                CareBaseApplication.application.getClass();
                throw new kotlin.NotImplementedError("An operation is not implemented: Not yet implemented");
            case 2:
                fiveSafetyStepsActivity.showPagerLayout();
                return;
            case 3:
                fiveSafetyStepsActivity.finish();
                return;
            default:
                ViewPager viewPager = fiveSafetyStepsActivity.viewPager;
                // For example, with five pages items 0 to 3 advance and item 4 closes the
                // activity.
                int currentItem = viewPager.getCurrentItem();
                androidx.viewpager.widget.PagerAdapter adapter = fiveSafetyStepsActivity.viewPager.getAdapter();
                // Advance to the next step, or close after the last one
                if (currentItem < adapter.getCount() - 1) {
                    fiveSafetyStepsActivity.viewPager.setCurrentItem(fiveSafetyStepsActivity.viewPager.getCurrentItem() + 1);
                    // This stores the page that is now shown, as the page listener
                    // does.
                    fiveSafetyStepsActivity.setCurrentPagerPosition(fiveSafetyStepsActivity.viewPager.getCurrentItem());
                } else {
                    fiveSafetyStepsActivity.finish();
                }
                return;
        }
    }
}
