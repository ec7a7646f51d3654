package mappers;

import com.drarivia.sdk.caremodules.provider.HireProviderData;

import org.json.JSONObject;

/**
 * Maps the hiring calls' answers, by kind. Kind 10: a caregiver (hire/provider's data) to the HireProviderData the
 * hired-contact screen shows.
 */
public final class HireRequestMapper {
    public final int kind;

    public HireRequestMapper(int kind) {
        this.kind = kind;
    }

    public final HireProviderData map(JSONObject data) {
        HireProviderData provider = new HireProviderData();
        if (kind == 10 && data != null) {
            provider.memberId = data.optLong("memberId");
            provider.name = data.optString("name", null);
            provider.phone = data.optString("phone", null);
            provider.email = data.optString("email", null);
        }
        return provider;
    }
}
