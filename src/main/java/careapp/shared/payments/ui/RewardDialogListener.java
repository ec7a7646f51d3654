package careapp.shared.payments.ui;

import com.drarivia.payments.ui.PayAndBenefitsActivity;
import com.drarivia.payments.ui.SelectContactActivity;

import careapp.shared.sdk.ui.dialog.TakeoverDialog;

/** The reward takeover's button: the dialog goes and the contact picker opens, to send the payment request. */
public final class RewardDialogListener implements TakeoverDialog.Listener {
    public final PayAndBenefitsActivity activity;
    public final TakeoverDialog dialog;

    public RewardDialogListener(PayAndBenefitsActivity activity, TakeoverDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(int index) {
        dialog.dismiss();
        SelectContactActivity.start(activity);
    }
}
