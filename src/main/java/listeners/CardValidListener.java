package listeners;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.payments.ui.upgrade.BillingInformation;

/** The card form's validity, by kind (13: the checkout's): the purchase button follows it. */
public final class CardValidListener implements CollectCreditCardDetailsFragment.ValidityListener {
    public final BillingInformation activity;
    public final int kind;

    public CardValidListener(BillingInformation activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onValidityChanged(boolean valid) {
        activity.updateSubmitButton();
    }
}
