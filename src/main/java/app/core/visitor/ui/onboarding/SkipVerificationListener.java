package app.core.visitor.ui.onboarding;

import app.core.dialog.PromptDialog;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/** "Skip for now" in the skip prompt: the code screen closes without a result. */
public final class SkipVerificationListener implements PromptDialog.ButtonListener {
    public final CareChatCodeVerification activity;

    public SkipVerificationListener(CareChatCodeVerification activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptDialog dialog, PromptDialog.ButtonType button) {
        dialog.dismiss();
        activity.finish();
    }
}
