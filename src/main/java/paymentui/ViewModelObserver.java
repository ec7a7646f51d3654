package paymentui;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.payments.ui.AddCreditCardActivity;

import paymentdata.CreditCardViewModel;
import paymentdata.SafetyLinkClickListener;

/**
 * The add-card screen hears whether its card was kept (kind 2 a replaced card, kind 3 a new one): once kept, the screen
 * closes with the card profile's id and the payment type it was opened for; otherwise the card field shows the
 * server's message and submit may be pressed again.
 */
public final class ViewModelObserver implements Observer<Boolean> {
    public final AddCreditCardActivity activity;
    public final int kind;

    public ViewModelObserver(AddCreditCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean kept) {
        CreditCardViewModel viewModel = new ViewModelProvider(activity, new SafetyLinkClickListener()).get(CreditCardViewModel.class);
        activity.submitButton.setEnabled(true);
        if (Boolean.TRUE.equals(kept)) {
            Intent result = new Intent().putExtra("profile_id", viewModel.profileId)
                    .putExtra("paymentType", activity.getIntent().getSerializableExtra("paymentType"));
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        } else {
            activity.resultText = viewModel.message;
            activity.creditCardFragment.creditCardField.setError(viewModel.message);
        }
    }
}
