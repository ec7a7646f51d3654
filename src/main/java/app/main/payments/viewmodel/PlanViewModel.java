package app.main.payments.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.attribute.result.ServerStatus;
import app.main.common.model.SubscriptionPlan;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * A seeker's premium plans (seeker/upgrade/pricingPlans, in the order asked for) and the state of their loading:
 * loadState is the server's message when the plans can't be had, "" once they are in.
 */
public final class PlanViewModel extends ViewModel {
    public final MutableLiveData<List<SubscriptionPlan>> plans = new MutableLiveData<>();
    public final MutableLiveData<String> loadState = new MutableLiveData<>();

    public void loadPlans(Activity activity, CareRequestGroup group, String sort) {
        requestPlans(group, sort, (offered, message) -> {
            if (offered == null) {
                loadState.setValue(message == null ? "" : message);
                return;
            }
            loadState.setValue("");
            plans.setValue(offered);
        });
    }

    /** What requestPlans hands on: the plans offered, or null and the server's message. */
    public interface PlansReceiver {
        void onPlans(List<SubscriptionPlan> offered, String message);
    }

    /** Asks for the seeker's premium plans in the order given (seeker/upgrade/pricingPlans). */
    public static void requestPlans(CareRequestGroup group, String sort, PlansReceiver receiver) {
        ApiRequest request = new ApiRequest("seeker/upgrade/pricingPlans", 1);
        request.addParam("sort", sort);
        request.execute(group, (JSONObject json, ServerStatus status, String field, String message) -> {
            JSONObject data = json == null ? null : json.optJSONObject("data");
            JSONArray list = data == null ? null : data.optJSONArray("plans");
            if (status != ServerStatus.OK || list == null) {
                receiver.onPlans(null, message);
                return;
            }
            List<SubscriptionPlan> offered = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                offered.add(SubscriptionPlan.fromJson(list.optJSONObject(i)));
            }
            receiver.onPlans(offered, message);
        });
    }
}
