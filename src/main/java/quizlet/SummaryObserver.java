package quizlet;

import android.view.View;

import androidx.lifecycle.Observer;

import com.drarivia.matching.ui.quizlet.view.QuizSummaryActivity;
import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.models.quizlet.QuestionCategory;
import com.drarivia.sdk.models.quizlet.QuestionCategorySummary;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The job guide overview's answers, by kind. Kind 1: the member's guide id: the overview of that guide is loaded.
 * Kinds 2 (the first load) and 0 (a refresh): the overview: its title, subtitle and one row per category with its
 * progress. A failed call (no data) leaves the screen as it is.
 */
public final class SummaryObserver implements Observer<JSONObject> {
    public final QuizSummaryActivity activity;
    public final int kind;

    public SummaryObserver(QuizSummaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(JSONObject data) {
        if (data == null) {
            return;
        }
        switch (kind) {
            case 1:
                activity.memberQuizletId = data.optLong("memberQuizletId");
                activity.viewModel.memberQuizletId = activity.memberQuizletId;
                activity.loadDetail();
                return;
            case 0:
            case 2:
                try {
                    show(new QuestionCategorySummary(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    private void show(QuestionCategorySummary detail) {
        activity.quizletDetail = detail;
        activity.summaryTitle.setText(detail.groupSummaryTitle);
        activity.summarySubTitle.setText(detail.groupSummarySubTitle);
        activity.categorySubLayout.removeAllViews();
        for (QuestionCategory category : detail.questionGroup) {
            NavigationItem row = new NavigationItem(activity);
            row.setLeftText(StyleResources.NavigationItemText, category.groupTitle);
            row.setRightText(StyleResources.NavigationItemText, category.groupProgress);
            activity.categorySubLayout.addView(row);
        }
        activity.layout.setVisibility(View.VISIBLE);
    }
}
