package listeners;

import com.drarivia.patternlib.SelectorTag;
import com.drarivia.payments.ui.GetPaymentAmountActivity;

/**
 * Kind 8: GetPaymentAmountActivity's hourly/flat-rate tabs. The flipper slides to the chosen tab
 * (from the right when moving on, from the left when going back), the tab is kept, and that tab's
 * total and the OK button are worked out again from its fields.
 */
public final class SegmentSelectListener implements SelectorTag {
    public final GetPaymentAmountActivity activity;
    public final int kind;

    public SegmentSelectListener(GetPaymentAmountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSelectionChanged(int index) {
        if (index == activity.tabPosition) {
            return;
        }
        if (index > activity.tabPosition) {
            activity.flipper.setInAnimation(activity.rightInAnimation);
            activity.flipper.setOutAnimation(activity.leftOutAnimation);
        } else {
            activity.flipper.setInAnimation(activity.leftInAnimation);
            activity.flipper.setOutAnimation(activity.rightOutAnimation);
        }
        activity.flipper.setDisplayedChild(index);
        activity.tabPosition = index;
        CalendarScrollHelper.updateTotal(activity);
    }
}
