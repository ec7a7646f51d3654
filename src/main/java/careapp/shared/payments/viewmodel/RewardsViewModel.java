package careapp.shared.payments.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import careapp.shared.sdk.data.rewards.RewardsData;
import network.ApiRequest;
import network.CareRequestGroup;

/** The caregiver's first-payment reward, read from their benefits (provider/benefits). */
public class RewardsViewModel extends ViewModel {
    public final Repository repository = new Repository();

    public static final class Repository {
        /** The reward as the benefits answer gives it; nothing arrives when the call fails. */
        public LiveData<RewardsData> getRewards(CareRequestGroup group) {
            MutableLiveData<RewardsData> rewards = new MutableLiveData<>();
            new ApiRequest("provider/benefits", 1).send(group, (JSONObject response, ServerStatus status, String field, String message) -> {
                JSONObject data = response == null ? null : response.optJSONObject("data");
                if (status == ServerStatus.OK && data != null) {
                    rewards.setValue(new RewardsData(data));
                }
            });
            return rewards;
        }
    }
}
