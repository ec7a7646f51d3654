package paymentui;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.payments.ui.CollectCreditCardActivity;

/** The card screen hears the card form change: a message shown on the card number goes once it is edited. */
public final class CreditCardFragmentListener implements CollectCreditCardDetailsFragment.Callback {
    public final CollectCreditCardActivity activity;

    public CreditCardFragmentListener(CollectCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardDetailsChanged(CollectCreditCardDetailsFragment fragment) {
        if (fragment.creditCardField != null) {
            fragment.creditCardField.setError(null);
        }
    }
}
