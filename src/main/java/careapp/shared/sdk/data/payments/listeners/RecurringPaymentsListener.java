package careapp.shared.sdk.data.payments.listeners;

import java.util.ArrayList;

import app.care.core.data.network.Severity;
import careapp.shared.sdk.data.payments.RecurringPaymentModel;

/** Hears the member's recurring payments once they are loaded, or how the load failed. */
public interface RecurringPaymentsListener {
    void onPaymentsLoaded(ArrayList<RecurringPaymentModel> payments, Severity severity, String message);
}
