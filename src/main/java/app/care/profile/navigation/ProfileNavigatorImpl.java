/*
 * Turns profile-area navigation requests into starts of the concrete profile, chat-setup and
 * pet-care screens; each method takes the calling activity and passes its arguments on, filling in
 * defaults where the target screen takes more than the request carries.
 */
package app.care.profile.navigation;

import android.app.Activity;

import com.drarivia.member.view.profile.HooplaProviderProfileActivity;
import com.drarivia.member.view.profile.SeekerProfileActivity;

import app.care.core.navigation.ProfileNavigator;

/**
 * Opens a caregiver's profile (by id, kind of care and age group) or a family's (by id).
 */
public class ProfileNavigatorImpl implements ProfileNavigator {
    @Override
    public void openProviderProfile(Activity activity, int memberId, boolean teen, String serviceId) {
        // Only the id, the service and the age group are known here, so the other four arguments
        // go as null.
        HooplaProviderProfileActivity.show(activity, memberId, serviceId, null, null, null, teen, null);
    }

    @Override
    public void openSeekerProfile(Activity activity, long memberId) {
        // A family's id is a long, unlike the caregiver's int id above.
        SeekerProfileActivity.Companion.show(activity, memberId);
    }

    @Override
    public void openChatActivation(Activity activity, int requestCode) {
        com.drarivia.visitor.ui.onboarding.CareChatSetupActivity.launchWithNumber(activity, false, requestCode);
    }

    @Override
    public void openPetServicesEditor(Activity activity, care.model.ProviderPetCareDetails details, boolean editable) {
        com.drarivia.enrollment.core.provider.petcare.DogCareServices services =
                new com.drarivia.enrollment.core.provider.petcare.DogCareServices();
        // details and both of its lists must be non-null, since addAll throws NullPointerException
        // on a null collection.
        services.petTypes.addAll(details.petTypes);
        services.services.addAll(details.petCareServices);
        // The cast throws ClassCastException unless activity is a BaseActivity.
        com.drarivia.enrollment.PetCareServicesActivity.launchEditable((app.base.BaseActivity) activity, services, editable);
    }

    @Override
    public void openPetServicesSetup(Activity activity, boolean editable) {
        // Setup starts from a new, empty services object instead of existing details.
        com.drarivia.enrollment.PetCareServicesActivity.launchEditable((app.base.BaseActivity) activity,
                new com.drarivia.enrollment.core.provider.petcare.DogCareServices(), editable);
    }
}
