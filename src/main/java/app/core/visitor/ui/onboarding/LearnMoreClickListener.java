package app.core.visitor.ui.onboarding;

import android.view.View;

import app.core.dialog.PromptDialog;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/** "Learn more" in the skip prompt: the prompt closes and the member stays on the code. */
public final class LearnMoreClickListener implements View.OnClickListener {
    public final CareChatCodeVerification activity;
    public final PromptDialog dialog;

    public LearnMoreClickListener(CareChatCodeVerification activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
