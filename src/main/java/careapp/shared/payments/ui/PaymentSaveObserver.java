/*
 * Observes the payment-saved flag and, on true, has the adapter's view model load the recurring
 * payments again, with the adapter as the listener.
 */
package careapp.shared.payments.ui;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.InstantPaymentActivity;

/** A payment saved: the payments list is loaded again. */
public final class PaymentSaveObserver implements Observer<Boolean> {
    public final InstantPaymentActivity.RecurringPaymentAdapter adapter;

    public PaymentSaveObserver(InstantPaymentActivity.RecurringPaymentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Boolean saved) {
        // Boolean.TRUE.equals also takes a null value, so null and false both leave the list
        // alone.
        if (Boolean.TRUE.equals(saved)) {
            adapter.viewModel.loadRecurringPayments(null, adapter);
        }
    }
}
