package listeners;

import android.view.View;

import com.drarivia.matching.ui.quizlet.view.PostMatchMenuUserActivity;
import com.drarivia.patternlib.TooltipFragment;

/**
 * A tap on one of the post-match menu's tooltips: it goes; after the checklist's (kind 2) the reminder's is
 * tried, as only one tooltip shows at a time (kind 0 is the reminder's own).
 */
public final class TooltipTapListener implements View.OnClickListener {
    public final PostMatchMenuUserActivity activity;
    public final TooltipFragment tooltip;
    public final int kind;

    public TooltipTapListener(PostMatchMenuUserActivity activity, TooltipFragment tooltip, int kind) {
        this.activity = activity;
        this.tooltip = tooltip;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        tooltip.dismissAllowingStateLoss();
        if (kind == 2) {
            activity.showReminderTooltip();
        }
    }
}
