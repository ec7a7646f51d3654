package paymentdata;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drarivia.sdk.caremodules.CareRequestCallback;
import com.drarivia.sdk.caremodules.PaymentGateway;

import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * The add-card screen's state: a card typed in is handed to the gateway for a token, and the token is kept as the
 * member's card on file (creditCard/subscription/profile). A new card's outcome goes to submitResult, a replaced
 * card's to updateResult: true once the server kept it; otherwise message holds why not.
 */
public final class CreditCardViewModel extends ViewModel {
    public final MutableLiveData<Boolean> updateResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> submitResult = new MutableLiveData<>();
    /** The server's or the gateway's message when the card was not kept. */
    public String message;
    /** The card profile the server kept, 0 until one is. */
    public int profileId;

    private CareRequestGroup group;
    private CareRequestCallback requester;

    /** Keeps the screen's request group and the gateway requester the card goes through. */
    public void load(Activity activity, CareRequestGroup group, CareRequestCallback requester) {
        this.group = group;
        this.requester = requester;
    }

    /** Sends the card (number, security code, expiry MM/YY, billing ZIP); update says it replaces the card on file. */
    public void save(boolean update, String cardNumber, String cvv, String cardType, String expiry, String zip) {
        MutableLiveData<Boolean> result = update ? updateResult : submitResult;
        requester.requestToken(cardNumber, cvv, group, new PaymentGateway.Callback() {
            @Override
            public void onToken(String token) {
                ApiRequest request = new ApiRequest("creditCard/subscription/profile", 0);
                request.addParam("token", token);
                request.addParam("cardType", cardType);
                request.addParam("expiry", expiry);
                request.addParam("zip", zip);
                request.execute(group, (JSONObject json, ServerStatus status, String field, String error) -> {
                    JSONObject data = json == null ? null : json.optJSONObject("data");
                    if (status == ServerStatus.OK && data != null) {
                        profileId = data.optInt("profileId");
                        result.setValue(true);
                    } else {
                        onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                message = error;
                result.setValue(false);
            }
        });
    }
}
