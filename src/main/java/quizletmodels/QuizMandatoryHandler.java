package quizletmodels;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;

import com.drarivia.matching.ui.quizlet.view.QuizGroupQuestionsActivity;
import com.drarivia.sdk.models.quizlet.Question;
import com.drarivia.sdk.models.quizlet.QuestionGroup;

/**
 * The mandatory questions screen's model: the member quizlet and where it was opened from. Once the mandatory group
 * is loaded, its questions are answered on the group questions screen (request 3001), whose end closes the
 * mandatory screen as done; a group with every question answered closes it at once.
 */
public final class QuizMandatoryHandler extends AndroidViewModel {
    public Activity activity;
    public boolean launchedFirstTime;
    public String source;
    public long memberQuizletId;

    public QuizMandatoryHandler(Application application) {
        super(application);
    }

    public void onGroup(QuestionGroup group) {
        for (Question question : group.questions) {
            if (!"true".equalsIgnoreCase(question.isAnswered)) {
                Intent intent = new Intent(activity, QuizGroupQuestionsActivity.class);
                intent.putExtra("GROUP_ID", group.groupId);
                intent.putExtra("MEMBER_QUIZLET_ID", memberQuizletId);
                intent.putExtra("SOURCE", source);
                activity.startActivityForResult(intent, 3001);
                return;
            }
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
