package viewmodel;

import androidx.lifecycle.Observer;

import org.json.JSONObject;

import care.model.ProviderProfile;

/** Hands a call's answer to the view model, by kind: 2 the payment request, 3 the provider's benefits, 4 the profile. */
public final class ResultForwarder implements Observer<Object> {
    private final PaymentViewModel viewModel;
    private final int kind;

    public ResultForwarder(PaymentViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 2) {
            viewModel.paymentRequest.setValue((JSONObject) value);
        } else if (kind == 3) {
            viewModel.benefits.setValue((JSONObject) value);
        } else if (kind == 4) {
            viewModel.providerProfileState.setValue((ProviderProfile) value);
        }
    }
}
