package viewmodels;

import androidx.lifecycle.Observer;

import org.json.JSONObject;

import care.model.ProviderProfile;

/**
 * Hands a loaded profile to the SMS opt-in screen's model, by kind: 0 the caregiver's profile, 1 the family's
 * (seeker/profile's data). A failed load leaves the state unset.
 */
public final class ViewModelObserver implements Observer<Object> {
    private final SmsOptInViewModel model;
    private final int kind;

    public ViewModelObserver(SmsOptInViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) {
            return;
        }
        if (kind == 0) {
            ProviderProfile profile = (ProviderProfile) value;
            model.optInState.setValue(new SmsOptInViewModel.OptInState(profile.displayName, null, false));
        } else if (kind == 1) {
            JSONObject general = ((JSONObject) value).optJSONObject("general");
            if (general != null) {
                model.optInState.setValue(new SmsOptInViewModel.OptInState(general.optString("displayName"),
                        general.optString("primaryPhone"), general.optBoolean("smsAllowed")));
            }
        }
    }
}
