/*
 * Observes the recurring payments list and asks the adapter to redraw its rows whenever a value
 * arrives.
 */
package careapp.shared.payments.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import careapp.shared.sdk.data.payments.RecurringPaymentModel;
import com.drarivia.payments.ui.InstantPaymentActivity;

/** The payments list's rows are drawn again whenever a new list is in. */
public final class RecurringPaymentsObserver implements Observer<ArrayList<RecurringPaymentModel>> {
    public final InstantPaymentActivity.RecurringPaymentAdapter adapter;

    public RecurringPaymentsObserver(InstantPaymentActivity.RecurringPaymentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(ArrayList<RecurringPaymentModel> payments) {
        // The observed list itself is not read here, and every row is redrawn rather than only the
        // changed ones.
        adapter.notifyDataSetChanged();
    }
}
