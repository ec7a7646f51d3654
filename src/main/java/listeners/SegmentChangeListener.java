package listeners;

import android.widget.ViewAnimator;

import com.drarivia.patternlib.SelectorTag;
import com.drarivia.payments.ui.PaymentRateActivity;
import com.drarivia.sdk.caremodules.PayMode;

/**
 * Listens to PaymentRateActivity's hourly/salary segment control: segment 0 is hourly and 1 is
 * salary, in the same order as the flipper's children, which it flips to the chosen one.
 */
public final class SegmentChangeListener implements SelectorTag {
    public final PaymentRateActivity activity;
    public final ViewAnimator flipperView;

    public SegmentChangeListener(PaymentRateActivity activity, ViewAnimator flipperView) {
        this.activity = activity;
        this.flipperView = flipperView;
    }

    @Override
    public void onSelectionChanged(int index) {
        onSegmentChanged(index);
    }

    /** The segment at index was chosen. */
    public void onSegmentChanged(int index) {
        activity.segmentIndex = index;
        activity.schedule.payMode = index == 0 ? PayMode.HOURLY : PayMode.SALARY;
        flipperView.setDisplayedChild(index);
    }
}
