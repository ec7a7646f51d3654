package app.care.core.navigation;

import android.app.Activity;

/** Opens a member's profile from a conversation: a caregiver's by id, kind of care and age group, a family's by id. */
public interface ProfileNavigator {
    void openProviderProfile(Activity activity, int memberId, boolean teen, String serviceId);

    void openSeekerProfile(Activity activity, long memberId);

    /** The CareChat set-up, whose answer comes back under requestCode. */
    void openChatActivation(Activity activity, int requestCode);

    /** The caregiver's pet-care services to edit (editable) or look at. */
    void openPetServicesEditor(Activity activity, care.model.ProviderPetCareDetails details, boolean editable);

    /** The pet-care services of a caregiver who has none yet, to set up. */
    void openPetServicesSetup(Activity activity, boolean editable);
}
