/*
 * Loads recurring payments from payment/recurring/list and turns the data.recurringPayments array
 * into models. The caller's listener hears every outcome. paymentsResult is set only on success,
 * so its observers keep the previous list after a failed load.
 */
package careapp.shared.payments.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import app.care.core.data.network.Severity;
import careapp.shared.sdk.data.payments.RecurringPaymentModel;
import careapp.shared.sdk.data.payments.listeners.RecurringPaymentsListener;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * The member's recurring payments (payment/recurring/list, the stand-in's own name, as the code doesn't name the call):
 * the listener hears each load, and [paymentsResult] keeps the last list; [saveResult] is told when a payment was saved.
 */
public class RecurringPaymentsViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<RecurringPaymentModel>> paymentsResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveResult = new MutableLiveData<>();

    public void loadRecurringPayments(CareRequestGroup group, RecurringPaymentsListener listener) {
        new ApiRequest("payment/recurring/list", 1).send(group, (JSONObject response, ServerStatus status, String field, String message) -> {
            // A null response, a missing data object and a missing recurringPayments array all
            // leave list null.
            JSONArray list = response == null || response.optJSONObject("data") == null ? null
                    : response.optJSONObject("data").optJSONArray("recurringPayments");
            // A non-OK status or a null list gives the listener ERROR with the server's message,
            // and returns before paymentsResult is touched.
            if (status != ServerStatus.OK || list == null) {
                listener.onPaymentsLoaded(null, Severity.ERROR, message);
                return;
            }
            ArrayList<RecurringPaymentModel> payments = new ArrayList<>();
            // One model per array entry, kept in the server's order.
            for (int i = 0; i < list.length(); i++) {
                payments.add(new RecurringPaymentModel(list.optJSONObject(i)));
            }
            // The listener hears first, then observers get the same list; an empty array gives an
            // empty list with OK.
            listener.onPaymentsLoaded(payments, Severity.OK, message);
            paymentsResult.setValue(payments);
        });
    }
}
