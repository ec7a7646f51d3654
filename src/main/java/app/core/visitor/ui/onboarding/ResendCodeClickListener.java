/*
 * Asks for a code again through the set-up screen's static sendCode, reusing the number and
 * verification type held on the code screen, and shows the outcome in the success label.
 */
package app.core.visitor.ui.onboarding;

import android.view.View;
import android.widget.TextView;

import app.attribute.result.ServerStatus;
import app.core.R;

import com.drarivia.visitor.ui.onboarding.CareChatCodeVerification;
import com.drarivia.visitor.ui.onboarding.CareChatSetupActivity;

/** "Resend code": a new code is sent to the same number; the screen tells whether it went. */
public final class ResendCodeClickListener implements View.OnClickListener {
    public final CareChatCodeVerification activity;

    public ResendCodeClickListener(CareChatCodeVerification activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CareChatSetupActivity.sendCode(activity.number, activity.verificationType, (status, message) -> {
            // The error label is hidden so it does not show next to the new outcome.
            activity.findViewById(R.id.error_message).setVisibility(View.GONE);
            TextView sent = (TextView) activity.findViewById(R.id.success_message);
            // On a non-OK status the server's message fills the same label in place of the
            // confirmation text.
            sent.setText(status == ServerStatus.OK ? "We sent you a new code." : message);
            sent.setVisibility(View.VISIBLE);
        });
    }
}
