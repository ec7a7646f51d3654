package yh;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.drarivia.member.ui.downgrade.DowngradeSurvey;

/**
 * The survey's reason field takes no focus until it is touched: the first touch makes it editable,
 * and from then on each change of its text is kept as the reason and rechecks the submit button.
 */
public final class ReasonTouchListener implements View.OnTouchListener, TextWatcher {
    private final DowngradeSurvey survey;

    public ReasonTouchListener(DowngradeSurvey survey) {
        this.survey = survey;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !view.isFocusable()) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            survey.reasonEditText.addTextChangedListener(this);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        survey.reasonText = s.toString();
        DowngradeSurvey.updateSubmitButton(survey);
    }
}
