/*
 * Click handler that hands a tap to the welcome screen's static set-up launcher, passing along the
 * screen it was built with.
 */
package app.core.visitor.ui.onboarding;

import android.view.View;

import com.drarivia.visitor.ui.onboarding.CareChatHowItWorksActivity;

/** "Get started" on the CareChat welcome: the phone set-up opens. */
public final class GetStartedClickListener implements View.OnClickListener {
    public final CareChatHowItWorksActivity activity;

    public GetStartedClickListener(CareChatHowItWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // startCareChatSetup is static, so the held activity is passed to it explicitly.
        CareChatHowItWorksActivity.startCareChatSetup(activity);
    }
}
