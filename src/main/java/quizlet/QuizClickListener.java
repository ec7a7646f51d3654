package quizlet;

import android.view.View;

import com.drarivia.matching.ui.quizlet.view.ProviderLegalStatementActivity;
import com.drarivia.matching.ui.quizlet.view.QuizStartingActivity;
import com.drarivia.sdk.caremodules.UserSession;

import res.ResourceDrawables;

/**
 * The quiz summary's buttons, by kind. Kind 0: the send button: a caregiver's opens the message thread; a family's
 * sends once the terms are ticked. Kind 1: the send
 * button shown once the terms were accepted sends. Kind 2: "ready to send" opens the legal statement, whose OK
 * (request 3002) records the terms as accepted.
 */
public final class QuizClickListener implements View.OnClickListener {
    public final QuizStartingActivity activity;
    public final int kind;

    public QuizClickListener(QuizStartingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (activity.termsChecked || UserSession.getInstance().isProvider()) {
                    QuizStartingActivity.send(activity);
                }
                return;
            case 1:
                QuizStartingActivity.send(activity);
                return;
            case 2:
                ProviderLegalStatementActivity.start(activity, ResourceDrawables.ic_quiz_package,
                        activity.getString(com.drarivia.android.careview.R.string.quizlet_legal_statement_header),
                        activity.getString(res.ResourceStrings.quizlet_seeker_legal_statement_description, activity.providerName),
                        activity.getString(com.drarivia.android.careview.R.string.quizlet_legal_statement_cta));
                return;
            default:
                return;
        }
    }
}
