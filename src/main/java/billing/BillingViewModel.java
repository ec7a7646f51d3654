package billing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drarivia.payments.model.AccountUpgradeRequest;
import com.drarivia.payments.model.BillingInformationData;
import com.drarivia.payments.model.OneTimeOfferResponse;
import com.drarivia.payments.model.OrderConfirmationResponse;
import com.drarivia.sdk.caremodules.CareAccount;
import com.drarivia.sdk.caremodules.OrderConfirmation;
import com.drarivia.sdk.caremodules.OrderSummary;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.attribute.result.ServerStatus;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * The checkout's state (BillingInformation): the member's account and the plan's order summary
 * (upgrade/billingInformation, the stand-in's own name, as the code doesn't name the call), the promotion applied
 * (price, the promo value sent with the purchase), a seeker's upgrade and a one-time offer bought after it.
 */
public final class BillingViewModel extends ViewModel {
    /** The promo value the purchase is sent with. */
    public String price;
    /** True while the billing information loads; false once it is in billingInfo. */
    public final MutableLiveData<Boolean> loadingEvent = new MutableLiveData<>();
    /** The server's message when the billing information can't be had. */
    public final MutableLiveData<String> errorEvent = new MutableLiveData<>();
    /** The result code the checkout closes with. */
    public final MutableLiveData<Integer> navigationEvent = new MutableLiveData<>();
    public BillingInformationData billingInfo;

    public void loadBillingInfo(String pricingPlanId, String promoCode, String planType) {
        price = promoCode;
        loadingEvent.setValue(true);
        ApiRequest request = new ApiRequest("upgrade/billingInformation", 1);
        request.addParam("pricingPlanId", pricingPlanId);
        if (promoCode != null) {
            request.addParam("promoCode", promoCode);
        }
        request.addParam("planType", planType);
        request.send((JSONObject response, ServerStatus status, String field, String message) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if (status == ServerStatus.OK && data != null) {
                JSONObject account = data.optJSONObject("account");
                JSONObject summary = data.optJSONObject("orderSummary");
                billingInfo = new BillingInformationData(status, null,
                        account == null ? new CareAccount() : CareAccount.fromJson(account),
                        summary == null ? null : OrderSummary.fromJson(summary));
            } else {
                billingInfo = new BillingInformationData(status, message, null, null);
                errorEvent.setValue(message);
            }
            loadingEvent.setValue(false);
        });
    }

    /** A seeker's upgrade (seeker/upgrade/subscription, the stand-in's own name): with the card on file or the card typed. */
    public LiveData<OrderConfirmationResponse> upgradeAccount(CareRequestGroup group, AccountUpgradeRequest upgrade) {
        MutableLiveData<OrderConfirmationResponse> result = new MutableLiveData<>();
        ApiRequest request = new ApiRequest("seeker/upgrade/subscription", 0);
        request.addParam("pricingPlanId", upgrade.getPricingPlanId());
        request.addParam("pricingSchemeId", upgrade.getPricingSchemeId());
        if (upgrade.getPromoValue() != null && !upgrade.getPromoValue().isEmpty()) {
            request.addParam("promoCode", upgrade.getPromoValue());
        }
        request.addBoolParam("useCCOnFile", upgrade.getUseCardOnFile());
        if (!upgrade.getUseCardOnFile()) {
            request.addParam("firstName", upgrade.getFirstName());
            request.addParam("lastName", upgrade.getLastName());
            request.addParam("creditCardNumber", upgrade.getCardNumber());
            request.addParam("cvv", upgrade.getCvv());
            request.addParam("expiration", upgrade.getExpiry());
            request.addParam("cardType", upgrade.getCardType());
            request.addParam("billingZip", upgrade.getBillingZip());
            request.addParam("dateOfBirth", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(upgrade.getDob()));
        }
        request.execute(group, (JSONObject response, ServerStatus status, String field, String message) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            result.setValue(status == ServerStatus.OK && data != null
                    ? new OrderConfirmationResponse(status, null, OrderConfirmation.fromJson(data))
                    : new OrderConfirmationResponse(status, message, null));
        });
        return result;
    }

    /** Buys the one-time offer picked after the upgrade (payment/oneTimeOffer/purchase). */
    public LiveData<OneTimeOfferResponse> submitOneTimeOffer(CareRequestGroup group, String offerId) {
        MutableLiveData<OneTimeOfferResponse> result = new MutableLiveData<>();
        ApiRequest request = new ApiRequest("payment/oneTimeOffer/purchase", 0);
        request.addParam("oneTimeOffer", offerId);
        request.execute(group, (JSONObject response, ServerStatus status, String field, String message) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            result.setValue(status == ServerStatus.OK && data != null
                    ? new OneTimeOfferResponse(status, null, OrderConfirmation.fromJson(data))
                    : new OneTimeOfferResponse(status, message, null));
        });
        return result;
    }
}
