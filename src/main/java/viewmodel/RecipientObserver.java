package viewmodel;

import androidx.lifecycle.Observer;

import org.json.JSONObject;

/** Hands the payer's details, asked for by member id, to the view model. */
public final class RecipientObserver implements Observer<JSONObject> {
    private final PaymentViewModel viewModel;
    private final long recipientId;

    public RecipientObserver(PaymentViewModel viewModel, long recipientId) {
        this.viewModel = viewModel;
        this.recipientId = recipientId;
    }

    @Override
    public void onChanged(JSONObject value) {
        viewModel.recipient.setValue(value);
    }
}
