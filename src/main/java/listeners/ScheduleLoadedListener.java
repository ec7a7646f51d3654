package listeners;

import com.drarivia.matching.ui.quizlet.view.PostMatchMenuUserActivity;
import com.drarivia.sdk.caremodules.PostMatchData;
import com.drarivia.sdk.caremodules.ScheduleRepository;

/**
 * Hears the match's schedule; kind 2 is the post-match menu's: the match and its schedule are kept, the time
 * sheet's chart is drawn and, while the menu is in front, the checklist (or reminder) tooltip shows.
 */
public final class ScheduleLoadedListener implements ScheduleRepository.ScheduleListener {
    public final PostMatchMenuUserActivity activity;
    public final int kind;

    public ScheduleLoadedListener(PostMatchMenuUserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScheduleLoaded(PostMatchData postMatch) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.postMatch = postMatch;
            activity.schedule = postMatch.schedule;
            activity.updateChart();
            if (activity.resumed) {
                activity.showChecklistTooltip();
            }
        });
    }
}
