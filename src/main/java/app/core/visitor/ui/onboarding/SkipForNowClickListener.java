package app.core.visitor.ui.onboarding;

import android.view.View;

import com.drarivia.visitor.ui.onboarding.CareChatHowItWorksActivity;

/** "Skip for now": the member is asked whether to skip CareChat. */
public final class SkipForNowClickListener implements View.OnClickListener {
    public final CareChatHowItWorksActivity activity;

    public SkipForNowClickListener(CareChatHowItWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CareChatHowItWorksActivity.onSkipRequested(activity);
    }
}
