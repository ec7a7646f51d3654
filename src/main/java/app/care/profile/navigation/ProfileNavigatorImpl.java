package app.care.profile.navigation;

import android.app.Activity;
import android.content.Intent;

import com.drarivia.member.view.profile.SeekerProfileActivity;

import app.care.core.navigation.ProfileNavigator;

/**
 * Opens a caregiver's profile (by id, kind of care and age group) or a family's (by id). The caregiver's profile
 * screen is named by its class name, as a navigator of one feature names another's screen.
 */
public class ProfileNavigatorImpl implements ProfileNavigator {
    private static final String PROVIDER_PROFILE = "com.drarivia.member.view.profile.HooplaProviderProfileActivity";

    @Override
    public void openProviderProfile(Activity activity, int memberId, boolean teen, String serviceId) {
        Intent intent = new Intent().setClassName(activity, PROVIDER_PROFILE);
        intent.putExtra("providerId", (long) memberId);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("isTeen", teen);
        activity.startActivity(intent);
    }

    @Override
    public void openSeekerProfile(Activity activity, long memberId) {
        SeekerProfileActivity.Companion.show(activity, memberId);
    }
}
