package quizletmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.attribute.result.ServerStatus;
import app.base.BaseActivity;

import com.drarivia.sdk.models.quizlet.Question;
import com.drarivia.sdk.models.quizlet.QuestionCategory;
import com.drarivia.sdk.models.quizlet.QuestionGroup;

import g.HashUtil;

import network.ApiRequest;

import org.json.JSONObject;

/**
 * The group questions screen's model: the question group of a member quizlet (the category picked, or the group
 * named) as the server keeps it (quizlet/group), in resultLiveData, which the screen observes; and the answers the
 * question pages send back (quizlet/answer). A screen opened to edit one question loads no group.
 */
public final class QuizGroupQuestionsViewModel extends AndroidViewModel {
    public final BaseActivity activity;
    public final long memberQuizletId;
    public final boolean editMode;
    public String groupId;
    public final MutableLiveData<QuestionGroup> resultLiveData = new MutableLiveData<>();

    public QuizGroupQuestionsViewModel(BaseActivity activity, Application application, long memberQuizletId,
            QuestionCategory selectedCategory, String groupId, boolean editMode) {
        super(application);
        this.activity = activity;
        this.memberQuizletId = memberQuizletId;
        this.editMode = editMode;
        this.groupId = selectedCategory != null ? selectedCategory.groupId : groupId;
        if (!editMode) {
            loadGroup(this.groupId);
        }
    }

    /** Asks for the group (the quizlet's first when groupId is null); a failed call leaves the screen as it is. */
    public void loadGroup(String groupId) {
        this.groupId = groupId;
        ApiRequest request = HashUtil.createRequest("quizlet/group", 1, memberQuizletId, "memberQuizletId");
        if (groupId != null) {
            request.addParam("groupId", groupId);
        }
        request.send(activity.defaultCareRequestGroup(), (response, status, message, description) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if (status == ServerStatus.OK && data != null) {
                try {
                    resultLiveData.setValue(new QuestionGroup(data));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the answer to a question of the group: its text, or the ids of the choices picked (comma separated).
     * The callback hears whether it was kept.
     */
    public void saveAnswer(Question question, String groupId, String textValue, String choiceIds,
            app.attribute.result.ResponseCallback callback) {
        ApiRequest request = HashUtil.createRequest("quizlet/answer", 0, memberQuizletId, "memberQuizletId");
        request.addParam("groupId", groupId);
        request.addParam("questionId", question.id);
        if (textValue != null) {
            request.addParam("textValue", textValue);
        }
        if (choiceIds != null) {
            request.addParam("choiceIds", choiceIds);
        }
        request.send(activity.defaultCareRequestGroup(), callback);
    }
}
