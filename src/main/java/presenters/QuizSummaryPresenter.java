package presenters;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.drarivia.sdk.caremodules.EntryPoint;

import org.json.JSONObject;

import livedata.ProviderProfileCallback;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * The job guide overview's presenter: the match and the guide it shows (memberQuizletId, set once the server names
 * it), and the overview the server answers (summaryResult) on a refresh, which the screen observes.
 */
public final class QuizSummaryPresenter {
    public final Activity activity;
    public final Application application;
    public final CareRequestGroup requestGroup;
    public final String source;
    public final long otherMemberId;
    public final long jobId;
    public final EntryPoint entryPoint;
    public long memberQuizletId;
    public final MutableLiveData<JSONObject> summaryResult = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> actionResult = new MutableLiveData<>();

    public QuizSummaryPresenter(Activity activity, Application application, CareRequestGroup requestGroup, String source,
            long otherMemberId, long jobId, EntryPoint entryPoint, long memberQuizletId) {
        this.activity = activity;
        this.application = application;
        this.requestGroup = requestGroup;
        this.source = source;
        this.otherMemberId = otherMemberId;
        this.jobId = jobId;
        this.entryPoint = entryPoint;
        this.memberQuizletId = memberQuizletId;
    }

    /** Loads the guide's overview again (quizlet/detail/{id}) into summaryResult. */
    public void refresh() {
        ApiRequest request = new ApiRequest("quizlet/detail/" + memberQuizletId, 1);
        request.addParam(memberQuizletId, "memberQuizletId");
        request.send(requestGroup, new ProviderProfileCallback(summaryResult, 2));
    }
}
