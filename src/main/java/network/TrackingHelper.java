package network;

import com.amplitude.api.Amplitude;

import org.json.JSONException;
import org.json.JSONObject;

/** Tells the analytics service which side of the app the member is on ("Seeker" or "Provider"). */
public final class TrackingHelper {
    private static final TrackingHelper INSTANCE = new TrackingHelper();

    public static TrackingHelper getInstance() {
        return INSTANCE;
    }

    public void setUserType(String userType) {
        try {
            Amplitude.getInstance().setUserProperties(new JSONObject().put("userType", userType));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
