package api;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import care.model.ProviderProfile;

/**
 * The payment form's calls' answers, one live value per call: each ApiCall writes the data of its
 * answer here (null when the server refused it) and the screen observes the one it started.
 */
public final class PaymentApi {
    public final MutableLiveData<JSONObject> computePayAmountResult = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> paySetup = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> creditsInfo = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> creditCardProfiles = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> recipientResult = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> providerBenefits = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> paymentRequest = new MutableLiveData<>();
    public final MutableLiveData<ProviderProfile> providerProfile = new MutableLiveData<>();
}
