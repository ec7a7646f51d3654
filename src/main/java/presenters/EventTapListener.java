package presenters;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.models.quizlet.QuizLet;

import org.json.JSONObject;

/**
 * The quiz summary's presenter: the quizlet and the match it belongs to, as the summary screen read them when it
 * was made; the summary the server answers (summaryResult) and the answer to sending it (actionResult), which the
 * screen observes. The summary's rows hold it too.
 */
public final class EventTapListener {
    public final long memberQuizletId;
    public final long otherMemberId;
    public final long jobId;
    public final Activity activity;
    public final Application application;
    public final EntryPoint entryPoint;
    public final String source;
    public final MutableLiveData<QuizLet> summaryResult = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> actionResult = new MutableLiveData<>();

    public EventTapListener(long memberQuizletId, long otherMemberId, long jobId, Activity activity,
            Application application, EntryPoint entryPoint, String source) {
        this.memberQuizletId = memberQuizletId;
        this.otherMemberId = otherMemberId;
        this.jobId = jobId;
        this.activity = activity;
        this.application = application;
        this.entryPoint = entryPoint;
        this.source = source;
    }

    /** A summary row's edit icon: the question opens on its own, to change its answer. */
    public void editQuestion(com.drarivia.sdk.models.quizlet.Question question) {
        com.drarivia.matching.ui.quizlet.view.QuizGroupQuestionsActivity.launchEdit(activity, question, question.groupId,
                memberQuizletId);
    }
}
