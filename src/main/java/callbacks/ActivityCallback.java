package callbacks;

import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;

import com.drarivia.safety.backgroundcheck.BGCCollectSeekerKBAActivity;
import com.drarivia.sdk.caremodules.KnowledgeQuestions;

/** A screen hears what it asked the server for (kind 29: the KBA screen's questions): shown, or the server's message. */
public final class ActivityCallback {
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
}
