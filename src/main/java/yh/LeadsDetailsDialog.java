package yh;

import com.drarivia.member.ui.downgrade.DowngradeSurvey;
import com.drarivia.patternlib.SelectorDropDownAdapter;
import com.whinc.widget.ratingbar.RatingBar;

/**
 * The survey's two pickers: the caregiver rating bar and the care-rating dropdown. Each keeps the
 * answer on the survey and rechecks whether it can be submitted.
 */
public final class LeadsDetailsDialog implements RatingBar.OnRatingChangeListener, SelectorDropDownAdapter.OnItemSelectedListener {
    private final DowngradeSurvey survey;

    public LeadsDetailsDialog(DowngradeSurvey survey) {
        this.survey = survey;
    }

    @Override
    public void onChange(RatingBar ratingBar, int preCount, int curCount) {
        survey.hasRatingChanged = true;
        survey.selectedRating = curCount;
        survey.caregiverRatingText.setText(String.valueOf(curCount));
        DowngradeSurvey.updateSubmitButton(survey);
    }

    @Override
    public void onItemSelected(int position, String item) {
        survey.ratingText = item;
        DowngradeSurvey.updateSubmitButton(survey);
    }
}
