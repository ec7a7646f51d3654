package hiring;

import android.content.Intent;
import android.view.View;

import com.drarivia.matching.ui.hiring.view.HiringInformationActivity;
import com.drarivia.matching.ui.hiring.view.PreHireGuideSavedSuccessActivity;
import com.drarivia.matching.ui.hiring.view.PreHireHiredYetActivity;

/**
 * The "hired yet?" answers, by kind. Kind 0, yes: the hiring information for the pre-hire quizlet's match. Kind 1,
 * no: the pre-hire guide is kept for later, as its saved page says.
 */
public final class HiredYetClickListener implements View.OnClickListener {
    public final PreHireHiredYetActivity activity;
    public final int kind;

    public HiredYetClickListener(PreHireHiredYetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.getYesResultLauncher().launch(new Intent(activity, HiringInformationActivity.class)
                    .putExtra("MEMBER_QUIZLET_ID", activity.getMemberQuizletId()));
        } else {
            activity.getNoResultLauncher().launch(new Intent(activity, PreHireGuideSavedSuccessActivity.class));
        }
    }
}
