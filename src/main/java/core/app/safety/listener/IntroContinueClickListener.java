package core.app.safety.listener;

import android.view.View;

import com.drarivia.safety.backgroundcheck.BGCEndUserAgreementActivity;
import com.drarivia.safety.backgroundcheck.BGCSeekerIntroductionActivity;

/** The background check introduction's continue: on to the end-user agreement, whose answer comes back as request 2000. */
public final class IntroContinueClickListener implements View.OnClickListener {
    public final BGCSeekerIntroductionActivity activity;

    public IntroContinueClickListener(BGCSeekerIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BGCEndUserAgreementActivity.start(activity, activity.bundleData, 2000);
    }
}
