package listeners;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.R;
import com.drarivia.payments.ui.SmsPaymentOptInActivity;

import viewmodels.SmsOptInViewModel;

/**
 * The SMS opt-in screen's view of its model, by kind: 0 the other member loaded (the header names them; a caregiver's
 * message goes to the family's number on file), 1 a failed request's message, 2 the loading dialog, 3 the opt-in
 * answered (the screen closes with it).
 */
public final class OptInObserver implements Observer<Object> {
    private final SmsPaymentOptInActivity activity;
    private final int kind;

    public OptInObserver(SmsPaymentOptInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) {
            return;
        }
        switch (kind) {
            case 0:
                SmsOptInViewModel.OptInState state = (SmsOptInViewModel.OptInState) value;
                activity.phoneNumber = state.phoneNumber;
                activity.optedIn = state.smsAllowed;
                activity.optInMessage = activity.getString(R.string.sms_opt_in_message, state.name);
                ((TextView) activity.findViewById(R.id.header)).setText(activity.getString(R.string.sms_opt_in_header, state.name));
                break;
            case 1:
                activity.showErrorMessage((String) value);
                break;
            case 2:
                if ((Boolean) value) {
                    activity.showProgressDialog();
                } else {
                    activity.dismissProgressDialog();
                }
                break;
            default:
                activity.optedIn = (Boolean) value;
                activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("optedIn", activity.optedIn));
                activity.finish();
        }
    }
}
