package app.core.visitor.ui.onboarding;

import app.core.dialog.PromptDialog;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;

/** "Continue with CareChat" in the skip prompt: the prompt closes and the member stays on the code. */
public final class ContinueVerificationListener implements PromptDialog.ButtonListener {
    public final CareChatCodeVerification activity;

    public ContinueVerificationListener(CareChatCodeVerification activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptDialog dialog, PromptDialog.ButtonType button) {
        dialog.dismiss();
    }
}
