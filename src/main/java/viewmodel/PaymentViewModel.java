package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

import care.model.ProviderProfile;
import datasource.RequestDataSource;
import network.ApiRequest;
import network.CareRequestGroup;
import repository.RequestRepository;

/**
 * The payment form's view model: what its calls answered (the provider's benefits, the payer's
 * details, a payment request, the provider's profile) and the outcome of the form's own sends
 * (resultState the stored request or payment, errorState the server's message).
 */
public final class PaymentViewModel extends ViewModel {
    public final RequestRepository repository = new RequestRepository(new RequestDataSource());
    public final MutableLiveData<JSONObject> benefits = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> recipient = new MutableLiveData<>();
    public final MutableLiveData<Boolean> recipientSkipped = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> paymentRequest = new MutableLiveData<>();
    public final MutableLiveData<ProviderProfile> providerProfileState = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> resultState = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> paymentState = new MutableLiveData<>();
    public final MutableLiveData<String> errorState = new MutableLiveData<>();

    /** Sends the request; a stored answer goes to target, a refusal's message to errorState. */
    public void send(ApiRequest request, CareRequestGroup group, MutableLiveData<JSONObject> target) {
        request.execute(group, (response, status, field, message) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if (status == app.attribute.result.ServerStatus.OK && data != null) {
                target.setValue(data);
            } else {
                errorState.setValue(message);
            }
        });
    }
}
