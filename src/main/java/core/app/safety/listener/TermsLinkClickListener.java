package core.app.safety.listener;

import com.drarivia.patternlib.LinkCallback;
import com.drarivia.safety.backgroundcheck.BGCEndUserAgreementActivity;
import com.drarivia.safety.backgroundcheck.BGCSeekerIntroductionActivity;

/** The introduction's "Terms and Conditions" link: the background check's terms are its end-user agreement. */
public final class TermsLinkClickListener implements LinkCallback {
    public final BGCSeekerIntroductionActivity activity;

    public TermsLinkClickListener(BGCSeekerIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        BGCEndUserAgreementActivity.start(activity, activity.bundleData, 2000);
    }
}
