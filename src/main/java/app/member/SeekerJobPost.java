/*
 * Member profile built from JSON. Its parse override runs the parent parse first, then requires an
 * integer seekerId inside general.
 */
package app.member;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeekerJobPost extends MemberProfile {
    public UserType userType;

    public boolean isPremium;

    public boolean isHidden;

    public boolean isActive;

    public boolean isBlocked;

    public boolean accountSuspended;

    public boolean viewedODBUCExperience;

    public boolean eligibleForInstantBooking;

    public boolean canSeeBackupCareSection;

    public SeekerJobPost(JSONObject jsonObject) throws ParseException, JSONException {
        super(jsonObject);
    }

    @Override
    public final void parse(JSONObject jsonObject) throws ParseException, JSONException {

        super.parse(jsonObject);
        JSONObject details = jsonObject.getJSONObject("general");

        // getInt throws JSONException when seekerId is missing or not convertible to an int.
        details.getInt("seekerId");
    }
}
