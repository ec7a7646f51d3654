package yh;

import android.content.Intent;
import android.view.View;

import com.drarivia.member.ui.downgrade.DowngradeEndDialog;
import com.drarivia.member.ui.downgrade.DowngradeSurvey;

/**
 * The survey's taps, by index: 0 answers "no" to the hire question, 1 answers "yes" and shows the
 * caregiver rating, 2 submits the survey and opens the end notice (request 1000).
 */
public final class IndexClickListener implements View.OnClickListener {
    private final DowngradeSurvey survey;
    private final int index;

    public IndexClickListener(DowngradeSurvey survey, int index) {
        this.survey = survey;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 2) {
            survey.startActivityForResult(new Intent(survey, DowngradeEndDialog.class), 1000);
            return;
        }
        boolean hired = index == 1;
        survey.hireYesView.setSelected(hired);
        survey.hireNoView.setSelected(!hired);
        survey.hireAnswer = (hired ? survey.hireYesView : survey.hireNoView).getText().toString();
        survey.caregiverRatingContainer.setVisibility(hired ? View.VISIBLE : View.GONE);
        DowngradeSurvey.updateSubmitButton(survey);
    }
}
