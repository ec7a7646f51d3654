package paymentflow;

import android.content.DialogInterface;

import com.drarivia.payments.ui.RequestPaymentActivity;

/** "No" of the skip (kind 0) and cancel (kind 1) questions: the schedule stays as it is. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final RequestPaymentActivity activity;
    private final int kind;

    public DialogClickListener(RequestPaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
