package listeners;

import com.drarivia.matching.ui.quizlet.view.PostMatchMenuUserActivity;
import com.drarivia.patternlib.TooltipFragment;

/**
 * The post-match menu's tooltip timer (kind 0 the reminder's, kind 2 the checklist's): when it runs, the tooltip
 * goes, if it is still up.
 */
public final class EventTapListener implements Runnable {
    public final PostMatchMenuUserActivity activity;
    public final TooltipFragment tooltip;
    public final int kind;

    public EventTapListener(PostMatchMenuUserActivity activity, TooltipFragment tooltip, int kind) {
        this.activity = activity;
        this.tooltip = tooltip;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (tooltip.isAdded()) {
            tooltip.dismissAllowingStateLoss();
        }
    }
}
