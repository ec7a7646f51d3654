package widgets;

import com.drarivia.sdk.careui.views.CareTimePicker;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serving many roles; uiType picks which role and target holds the object that role acts
 * on. Role 0 sets the hour of a CareTimePicker; role 1 answers the zip-code lookup for an
 * AddressLookupCallback.
 *
 * The other roles merged into this class were library internals: Firebase Performance's trace
 * record builder, Play measurement's session tracker and settings store, Gson's deserialization
 * context, Tink's security-provider policy, LaunchDarkly's success step, a Play services connection
 * relay and a package-prefix set. Only those libraries' own code constructs them and the real
 * libraries run that code, so those roles are not kept here.
 */
public final class TypedHolder implements ValueSetter, ResponseCallback {
    public int uiType;
    public final Object target;

    public TypedHolder(Object target, int uiType) {
        this.uiType = uiType;
        this.target = target;
    }

    @Override
    public final void setValue(String str) {
        CareTimePicker careTimePicker = (CareTimePicker) this.target;
        // Stores the value, then applies limits so it stays within the allowed range.
        careTimePicker.hour = str;
        careTimePicker.applyLimits();
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus status, String statusString, String responseData) {
        // Any status other than OK reports no city, state or zip with the status passed through
        // unchanged.
        if (status != ServerStatus.OK) {
            ((AddressLookupCallback) this.target).onAddressResult(status, (String) null, (String) null, (String) null);
            return;
        }
        try {
            JSONObject jSONObject = response.getJSONObject("data");
            String string = jSONObject.getString("city");
            String string2 = jSONObject.getString("state");
            String string3 = jSONObject.getString("zip");
            ((AddressLookupCallback) this.target).onAddressResult(status, string, string2, string3);
        } catch (JSONException unused) {
            ((AddressLookupCallback) this.target).onAddressResult(ServerStatus.GENERAL_ERROR, (String) null, (String) null, (String) null);
        }
    }
}
