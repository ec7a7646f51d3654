package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarivia.payments.ui.SmsPaymentOptInActivity;

/**
 * The SMS opt-in screen's taps, by kind: 0 a family's Submit (opts in with the number typed), 1 a family's text link
 * (goes on without texts), 2 a caregiver's Send Message (the family's text app, addressed to the number on file,
 * with the opt-in message), 3 a caregiver's text link (leaves the screen).
 */
public final class OptInClickListener implements View.OnClickListener {
    private final SmsPaymentOptInActivity activity;
    private final int kind;

    public OptInClickListener(SmsPaymentOptInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                activity.viewModel.loadingState.setValue(true);
                SmsPaymentOptInActivity.requestSmsOptIn(activity, kind == 0);
                break;
            case 2:
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (activity.phoneNumber != null ? activity.phoneNumber : "")));
                intent.putExtra("sms_body", activity.optInMessage);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                activity.finish();
        }
    }
}
