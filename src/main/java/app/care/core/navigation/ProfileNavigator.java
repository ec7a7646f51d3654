package app.care.core.navigation;

import android.app.Activity;

/** Opens a member's profile from a conversation: a caregiver's by id, kind of care and age group, a family's by id. */
public interface ProfileNavigator {
    void openProviderProfile(Activity activity, int memberId, boolean teen, String serviceId);

    void openSeekerProfile(Activity activity, long memberId);
}
