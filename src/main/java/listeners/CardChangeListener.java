package listeners;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.payments.ui.upgrade.BillingInformation;

/** A field of the card form edited, by kind (11: the checkout's): the purchase button is checked again. */
public final class CardChangeListener implements CollectCreditCardDetailsFragment.InputListener {
    public final BillingInformation activity;
    public final int kind;

    public CardChangeListener(BillingInformation activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onInputChanged() {
        activity.updateSubmitButton();
    }
}
