package ij;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.drarivia.payments.ui.CollectPaymentActivity;

/**
 * The payout form's hand-backs: the card form tells it whether its fields make a card (the button follows), and the
 * alert that the saved card was left unchanged closes the form with OK as it goes, handing the payment type back.
 */
public final class ThumbSlider implements CardForm.Callback, DialogInterface.OnDismissListener {
    public final CollectPaymentActivity activity;

    public ThumbSlider(CollectPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardChanged(boolean valid) {
        if (activity.ctaView != null) {
            activity.ctaView.setEnabled(valid);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("paymentType", activity.getIntent().getSerializableExtra("paymentType")));
        activity.finish();
    }
}
