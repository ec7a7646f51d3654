package app.core.visitor.ui.onboarding;

import android.view.View;

import com.drarivia.visitor.ui.onboarding.CareChatHowItWorksActivity;

/** "Set me up" under the CareChat steps: the phone set-up opens. */
public final class SetMeUpClickListener implements View.OnClickListener {
    public final CareChatHowItWorksActivity activity;

    public SetMeUpClickListener(CareChatHowItWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CareChatHowItWorksActivity.startCareChatSetup(activity);
    }
}
