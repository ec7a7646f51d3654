/*
 * Receives the provider-profile fetch result and picks the next enrollment screen for the
 * take-over activity, or shows an error dialog on failure. On success there are three branches. In
 * the job-application branch, enrollment start is recorded and either a "not ready" service is
 * added to the profile and the rates screen opened, or the pet-care screen is opened. In the
 * existing-profile branch, the first incomplete step is launched for result and the activity is
 * left open. Otherwise the same steps are launched editable and the activity is finished.
 */
package com.drarivia.enrollment;

import app.resources.StringResources;
import app.care.core.data.network.Severity;
import com.drarivia.enrollment.core.provider.petcare.BoardingDetails;
import care.model.PetType;
import com.drarivia.enrollment.core.provider.petcare.DogCareServices;
import care.model.PetServiceType;
import care.model.AnimalType;
import app.main.core.data.petcare.ProfileResponseCallback;
import app.main.core.data.petcare.ProviderProfile;
import app.core.util.DateUtil;
import support.common.EnrollmentUtils;
import y2.x.l;

public class PetCareTakeOverResponseHandler implements ProfileResponseCallback
{
    /**
     * Gives access to both the activity, with its intent state and context, and the hasProfile
     * flag captured at click time.
     */
    public final PetCareTakeOverClickListener clickListener;

    public PetCareTakeOverResponseHandler(PetCareTakeOverClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(ProviderProfile pro, Severity severity, String errorMsg)
    {
        if (severity == Severity.OK)
        {
            PetCareTakeOverActivity activity = clickListener.activity;
            // This is tested first, so a job-application launch never enters the step sequence
            // below, even when hasProfile is true.
            if( activity.fromJobApplication)
            {
                DateUtil.recordEnrollmentStart(pro.providerId);
                // Screens are launched only while the activity is running and not finishing; in
                // this branch the activity is still finished at the end either way.
                if (activity != null && !activity.isActivityStopped() && !activity.isFinishing())
                {
                    DogCareServices details = pro.petCareDetails;
                    // A profile with at least one pet type counts as started; missing details or
                    // an empty pet-type list sends the user to the pet-care screen instead.
                    if (details != null && details.petTypes.size() > 0)
                    {
                        // Add the service that is not ready yet and continue with the rates screen
                        if (activity.canProviderApply.equals("PETCARE_SITTING_NOT_READY"))
                        {
                            // The service is added to the profile that came in with the intent,
                            // not to the fetched pro, and that same details object goes to the
                            // rates screen. If canProviderApply matches none of the four values,
                            // nothing opens and the activity simply finishes.
                            activity.petCareProfile.petCareDetails.services.add(PetServiceType.SITTING);
                            PetCareRatesActivity.startEditable(activity, activity.petCareProfile.petCareDetails, true);
                        }
                        else if (activity.canProviderApply.equals("PETCARE_GROOMING_NOT_READY"))
                        {
                            activity.petCareProfile.petCareDetails.services.add(PetServiceType.GROOMING);
                            PetCareRatesActivity.startEditable(activity, activity.petCareProfile.petCareDetails, true);
                        }
                        else if (activity.canProviderApply.equals("PETCARE_BOARDING_NOT_READY"))
                        {
                            activity.petCareProfile.petCareDetails.services.add(PetServiceType.BOARDING);
                            PetCareRatesActivity.startEditable(activity, activity.petCareProfile.petCareDetails, true);
                        }
                        else if (activity.canProviderApply.equals("PETCARE_WALKING_NOT_READY"))
                        {
                            activity.petCareProfile.petCareDetails.services.add(PetServiceType.WALKING);
                            PetCareRatesActivity.startEditable(activity, activity.petCareProfile.petCareDetails, true);
                        }
                    }
                    else
                        PetCareActivity.launchEditable(activity, true);
                }
            }
            else if (clickListener.hasProfile)
            {
                // Mirrors the last branch step for step, but every screen is started for result
                // with 10001 so the take-over activity's onActivityResult can return the outcome
                // to its caller.
                if (activity != null && !activity.isActivityStopped() && !activity.isFinishing())
                {
                    DogCareServices details = pro.petCareDetails;
                    if (details != null && details.petTypes.size() > 0)
                    {
                        // The test order decides which step resumes. For example, pet types
                        // [DOGS], services [BOARDING] and needsRates false skips the first two
                        // tests and reaches the boarding checks; fewer than 3 home photos then
                        // opens the home-photos screen.
                        if (details.services.size() <= 0)
                            PetCareServicesActivity.launchEditableForResult(activity, 10001, details, true);
                        else if (details.petTypes.indexOf(AnimalType.DOGS) > -1 && EnrollmentUtils.needsRates(details.serviceDetails))
                            PetCareRatesActivity.startForResult(activity, 10001, details, true);
                        else if (details.services.indexOf(PetServiceType.BOARDING) > -1)
                        {
                            // The boarding details are found by the "boarding" key and cast. When
                            // none exist, or all three checks below pass, no screen is launched.
                            BoardingDetails boarding = (BoardingDetails) DogCareServices.findServiceDetails(details.serviceDetails, "boarding");
                            if (boarding != null)
                            {
                                // Three home photos are required before moving on. Next, a
                                // provider who lists dogs among other pets but has no dog entries
                                // is asked about them.
                                if (boarding.flowDetails.photos.size() < 3)
                                    PetCareBoardingHomePhotosActivity.launchForResult(activity, 10001, details, true);
                                else if (boarding.flowDetails.otherPets.indexOf(PetType.DOGS) > -1 && boarding.dogs.size() <= 0)
                                    PetCareBoardingAboutDogsActivity.launchForResult(activity, 10001, details, true);
                                else if (l.hasDogWithoutPhoto(boarding))
                                    PetCareBoardingDogPhotosActivity.launchForResult(activity, 10001, details, true);
                            }
                        }
                    }
                    else
                        PetCareActivity.launchForResult(activity, 10001, details, true);
                }
                // The activity finishes itself in onActivityResult
                return;
            }
            else
            {
                // Same step order as the existing-profile branch, but launched as editable screens
                // with no result expected, since the activity finishes right after.
                if (activity != null && !activity.isActivityStopped() && !activity.isFinishing())
                {
                    DogCareServices details = pro.petCareDetails;
                    if (details != null && details.petTypes.size() > 0)
                    {
                        if (details.services.size() <= 0)
                            PetCareServicesActivity.launchEditable(activity, details, true);
                        else if (details.petTypes.indexOf(AnimalType.DOGS) > -1 && EnrollmentUtils.needsRates(details.serviceDetails))
                            PetCareRatesActivity.startEditable(activity, details, true);
                        else if (details.services.indexOf(PetServiceType.BOARDING) > -1)
                        {
                            BoardingDetails boarding = (BoardingDetails) DogCareServices.findServiceDetails(details.serviceDetails, "boarding");
                            if (boarding != null)
                            {
                                if (boarding.flowDetails.photos.size() < 3)
                                    PetCareBoardingHomePhotosActivity.launchEditable(activity, details, true);
                                else if (boarding.flowDetails.otherPets.indexOf(PetType.DOGS) > -1 && boarding.dogs.size() <= 0)
                                    PetCareBoardingAboutDogsActivity.launchEditable(activity, details, true);
                                else if (l.hasDogWithoutPhoto(boarding))
                                    PetCareBoardingDogPhotosActivity.launchEditable(activity, details, true);
                            }
                        }
                    }
                    else
                        PetCareActivity.launchEditable(activity, true);
                }
            }
            // Reached from the job-application and last branches; finishing here leaves the newly
            // launched step on top.
            activity.finish();
        }
        else
            DateUtil.showErrorDialog(clickListener.activity.getString(StringResources.error), errorMsg, clickListener.activity);
    }
}
