package rj;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drarivia.sdk.caremodules.PaymentInfoLoader;
import com.drarivia.sdk.caremodules.PaymentRequester;

import org.json.JSONObject;

import hj.PaymentRepository;
import network.CareRequestGroup;
import sj.PaymentDataSource;

/**
 * The payout form's view model, and the payment center's. init (or refresh) loads the member's payment set-up
 * (stateLiveData: the gateway's key and what is on file); a card's token is kept as the payout card (resultLiveData:
 * the saved set-up); a refusal by the gateway or the server goes to statusLiveData as its message.
 */
public final class PaymentViewModel extends ViewModel {
    public final MutableLiveData<String> statusLiveData = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<JSONObject> resultLiveData = new MutableLiveData<>();
    public final PaymentRepository repository = new PaymentRepository();
    public CareRequestGroup requestGroup = new CareRequestGroup("payment.setup");
    public PaymentRequester requester;
    /** The personal details the form's first step read, sent with the card; null when the step was not shown. */
    public JSONObject personalInfo;

    public void init(Activity activity, CareRequestGroup group, PaymentRequester requester) {
        this.requestGroup = group;
        this.requester = requester;
        new PaymentInfoLoader().load(group, new PaymentInfoLoader.Listener() {
            @Override
            public void onPaymentInfo(JSONObject data) {
                stateLiveData.setValue(data);
            }

            @Override
            public void onPaymentInfoFailed(String message) {
                statusLiveData.setValue(message);
            }
        });
    }

    /** The payment center's state: its CTAs are live once the set-up is in, its FAQ shows then; a failed load is its error. */
    public final MutableLiveData<Boolean> setupState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> faqVisible = new MutableLiveData<>();
    public final MutableLiveData<String> errorEvent = new MutableLiveData<>();

    /** The payment center's (re)load of the set-up on file (stateLiveData); a failure goes to errorEvent. */
    public void refresh() {
        new PaymentInfoLoader().load(requestGroup, new PaymentInfoLoader.Listener() {
            @Override
            public void onPaymentInfo(JSONObject data) {
                stateLiveData.setValue(data);
                setupState.setValue(true);
                faqVisible.setValue(true);
            }

            @Override
            public void onPaymentInfoFailed(String message) {
                errorEvent.setValue(message);
            }
        });
    }

    /** The gateway answered the card: a token is saved as the payout card, a refusal is told. */
    public void onTokenResult(PaymentDataSource.Result result) {
        if (result.token == null) {
            statusLiveData.setValue(result.message);
            return;
        }
        repository.dataSource.saveDebitCard(requestGroup, result.token, personalInfo, new PaymentDataSource.SaveListener() {
            @Override
            public void onSaved(JSONObject data) {
                resultLiveData.setValue(data);
            }

            @Override
            public void onFailed(String message) {
                statusLiveData.setValue(message);
            }
        });
    }
}
