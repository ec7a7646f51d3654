package listeners;

import com.drarivia.matching.ui.quizlet.view.PostMatchMenuUserActivity;

/** The post-match menu's presenter (kind 0), made with the menu it serves. */
public final class AvailabilityUpdatedListener {
    public final PostMatchMenuUserActivity activity;
    public final int kind;

    public AvailabilityUpdatedListener(PostMatchMenuUserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
