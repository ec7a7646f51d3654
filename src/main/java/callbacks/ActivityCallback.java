package callbacks;

import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;

import com.drarivia.safety.backgroundcheck.BGCCollectSeekerKBAActivity;
import com.drarivia.sdk.caremodules.KnowledgeQuestions;

/**
 * A screen hears what it asked the server for (kind 29: the KBA screen's questions): shown, or the server's message.
 * Kind 18: the hybrid2 job card's header was bound to a new job, whose details then show from their top.
 */
public final class ActivityCallback implements tracking.HeaderTracker {
    public final Object owner;
    public final int kind;

    public ActivityCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onQuestions(KnowledgeQuestions kba, ServerStatus status, String errorMessage) {
        BGCCollectSeekerKBAActivity activity = (BGCCollectSeekerKBAActivity) owner;
        if (kba == null || kba.questions.isEmpty()) {
            DateUtil.showMessage("", errorMessage, activity);
            return;
        }
        activity.kba = kba;
        activity.setupViews();
    }

    @Override
    public void update() {
        if (kind != 18) {
            return;
        }
        android.view.View root = ((androidx.fragment.app.Fragment) owner).getView();
        android.view.View scroll = root == null ? null : root.findViewById(res.IdRes.job_details_hybrid2_scroll);
        if (scroll != null) {
            scroll.scrollTo(0, 0);
        }
    }
}
