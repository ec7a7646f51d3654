/*
 * Posts each answer exactly once to api.pricingPlansResult: a list of PricingPlan on success,
 * otherwise a String, so observers tell the two apart by type. Since setValue is a main-thread
 * call, onResponse must arrive on that thread.
 */
package remote;

import com.drarivia.sdk.caremodules.provider.PricingPlan;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/** The answer to provider/upgrade/pricingPlans, by kind (9): the plans, or the server's message, handed to the api's live data. */
public final class PlanCallback implements ResponseCallback {
    public final Api api;
    public final int kind;

    public PlanCallback(Api api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String field, String message) {
        JSONObject data = response == null ? null : response.optJSONObject("data");
        // A null response, or an OK status with no data object, also takes the failure path.
        if (status != ServerStatus.OK || data == null) {
            // A null message is posted as an empty String, so the failure value is never null.
            api.pricingPlansResult.setValue(message == null ? "" : message);
            return;
        }
        ArrayList<PricingPlan> plans = new ArrayList<>();
        JSONArray list = data.optJSONArray("pricingPlans");
        // A missing array yields an empty list that is still posted as success; three entries give
        // three plans in the same order.
        for (int i = 0; list != null && i < list.length(); i++) {
            plans.add(PricingPlan.fromJson(list.optJSONObject(i)));
        }
        api.pricingPlansResult.setValue(plans);
    }
}
