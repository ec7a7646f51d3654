package quizletui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsEvents;

import app.attribute.result.ServerStatus;

import com.drarivia.matching.ui.quizlet.view.QuizGroupQuestionsActivity;
import com.drarivia.sdk.models.quizlet.Question;
import com.drarivia.sdk.models.quizlet.QuestionGroup;
import com.google.gson.Gson;

import quizletres.ResourceIds;
import quizletres.ResourceLayouts;

/**
 * One question of the job guide on the group questions screen, answered in words (TEXT and TEXTAREA): its title,
 * its help text and the answer so far. Save sends the answer; once kept, an edited question closes the screen as
 * done, otherwise the group's next question follows (the one the question names, else the next in order) and after
 * the last one the screen closes as done. The other kinds of question are shown by its subclasses.
 */
public class TextQuestionFragment extends Fragment {
    public Question question;
    public String groupId;
    public boolean editMode;
    public int total;
    public View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        question = new Gson().fromJson((String) args.getSerializable("QUESTION"), Question.class);
        groupId = args.getString("GROUP_ID");
        editMode = args.getBoolean("EDIT_MODE", false);
        total = args.getInt("TOTAL", 0);
        root = inflater.inflate(ResourceLayouts.fragment_quiz_question, container, false);
        ((TextView) root.findViewById(ResourceIds.question_title)).setText(
                TextUtils.isEmpty(question.title) ? question.summaryText : question.title);
        ((TextView) root.findViewById(ResourceIds.question_sub_title)).setText(question.subTitle);
        showAnswer();
        root.findViewById(ResourceIds.question_save).setOnClickListener(v -> save());
        return root;
    }

    /** The answer field, holding the answer given so far. */
    public void showAnswer() {
        EditText answer = root.findViewById(ResourceIds.question_answer);
        answer.setVisibility(View.VISIBLE);
        answer.setHint(question.placeHolderText);
        answer.setText(question.textValue);
    }

    /** The answer as text, or null where the question is answered by its choices. */
    public String textValue() {
        return ((EditText) root.findViewById(ResourceIds.question_answer)).getText().toString();
    }

    /** The ids of the choices picked, comma separated, or null where the question is answered in words. */
    public String choiceIds() {
        return null;
    }

    public void save() {
        QuizGroupQuestionsActivity activity = (QuizGroupQuestionsActivity) requireActivity();
        activity.viewModel.saveAnswer(question, groupId, textValue(), choiceIds(), (response, status, message, description) -> {
            if (status == ServerStatus.OK && isAdded()) {
                next(activity);
            }
        });
    }

    public void next(QuizGroupQuestionsActivity activity) {
        QuestionGroup group = activity.viewModel.resultLiveData.getValue();
        Question following = null;
        if (!editMode && group != null) {
            for (int i = 0; i < group.questions.size(); i++) {
                Question candidate = group.questions.get(i);
                if (!TextUtils.isEmpty(question.nextQuestionId) ? question.nextQuestionId.equals(candidate.id)
                        : i > 0 && question.id.equals(group.questions.get(i - 1).id)) {
                    following = candidate;
                    break;
                }
            }
        }
        if (following != null) {
            activity.showQuestionFragment(following, groupId, activity.memberQuizletId, total);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /** Leaving the question without saving it. */
    public void onBackPressed() {
        AnalyticsEvents.logEvent("back_quizlet");
    }
}
