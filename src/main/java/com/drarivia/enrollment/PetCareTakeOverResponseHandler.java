package com.drarivia.enrollment;

import app.resources.StringResources;
import app.main.core.network.response.Severity;
import app.main.core.data.petcare.BoardingDetails;
import app.main.core.data.petcare.OtherPetType;
import app.main.core.data.petcare.PetCareDetails;
import app.main.core.data.petcare.PetCareService;
import app.main.core.data.petcare.PetType;
import app.main.core.data.petcare.ProfileResponseCallback;
import app.main.core.data.petcare.ProviderProfile;
import app.main.util.DateUtil;
import support.common.EnrollmentUtils;

/**
 * Routes the provider to the first unfinished enrollment step of the fetched profile, or shows an
 * error dialog if the fetch failed.
 */
public class PetCareTakeOverResponseHandler implements ProfileResponseCallback
{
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
            // The job application path takes priority over hasProfile. Whichever step it starts,
            // the activity is finished at the end.
            if( activity.fromJobApplication)
            {
                DateUtil.recordEnrollmentStart(pro.providerId);
                // This check comes after recordEnrollmentStart, so the start is recorded even when
                // the screen is stopped or finishing and no step is launched.
                if (activity != null && !activity.isActivityStopped() && !activity.isFinishing())
                {
                    PetCareDetails details = pro.petCareDetails;
                    // This branch changes activity.petCareProfile, the profile passed in, not the
                    // fetched pro; that profile and canProviderApply must be non-null here. A
                    // value not matched below launches nothing.
                    if (details != null && details.petTypes.size() > 0)
                    {
                        // Add the service that is not ready yet and continue with the rates screen
                        if (activity.canProviderApply.equals("PETCARE_SITTING_NOT_READY"))
                        {
                            activity.petCareProfile.petCareDetails.services.add(PetCareService.SITTING);
                            PetCareRatesActivity.start(activity, activity.petCareProfile.petCareDetails, true);
                        }
                        else if (activity.canProviderApply.equals("PETCARE_GROOMING_NOT_READY"))
                        {
                            activity.petCareProfile.petCareDetails.services.add(PetCareService.GROOMING);
                            PetCareRatesActivity.start(activity, activity.petCareProfile.petCareDetails, true);
                        }
                        else if (activity.canProviderApply.equals("PETCARE_BOARDING_NOT_READY"))
                        {
                            activity.petCareProfile.petCareDetails.services.add(PetCareService.BOARDING);
                            PetCareRatesActivity.start(activity, activity.petCareProfile.petCareDetails, true);
                        }
                        else if (activity.canProviderApply.equals("PETCARE_WALKING_NOT_READY"))
                        {
                            activity.petCareProfile.petCareDetails.services.add(PetCareService.WALKING);
                            PetCareRatesActivity.start(activity, activity.petCareProfile.petCareDetails, true);
                        }
                    }
                    else
                        PetCareActivity.start(activity, true);
                }
            }
            else if (clickListener.hasProfile)
            {
                // Steps are checked in order: services, then rates when dogs are listed, then for
                // boarding home photos (at least 3), details on the resident dogs, and dog photos.
                // Only the first unmet step is opened.
                if (activity != null && !activity.isActivityStopped() && !activity.isFinishing())
                {
                    PetCareDetails details = pro.petCareDetails;
                    if (details != null && details.petTypes.size() > 0)
                    {
                        if (details.services.size() <= 0)
                            PetCareServicesActivity.startForResult(activity, 10001, details, true);
                        else if (details.petTypes.indexOf(PetType.DOGS) > -1 && EnrollmentUtils.needsRates(details.serviceDetails))
                            PetCareRatesActivity.startForResult(activity, 10001, details, true);
                        else if (details.services.indexOf(PetCareService.BOARDING) > -1)
                        {
                            // Boarding details are looked up by the key "boarding"; if none are
                            // found no step is started, but the screen still stays open.
                            BoardingDetails boarding = (BoardingDetails) PetCareDetails.findServiceDetails(details.serviceDetails, "boarding");
                            if (boarding != null)
                            {
                                if (boarding.home.photos.size() < 3)
                                    PetCareBoardingHomePhotosActivity.startForResult(activity, 10001, details, true);
                                else if (boarding.home.otherPets.indexOf(OtherPetType.DOGS) > -1 && boarding.dogs.size() <= 0)
                                    PetCareBoardingAboutDogsActivity.startForResult(activity, 10001, details, true);
                                else if (EnrollmentUtils.needsDogPhotos(boarding))
                                    PetCareBoardingDogPhotosActivity.startForResult(activity, 10001, details, true);
                            }
                        }
                    }
                    else
                        PetCareActivity.startForResult(activity, 10001, details, true);
                }
                // The activity finishes itself in onActivityResult
                return;
            }
            else
            {
                // Same step order as the hasProfile branch, but launched without a result, so the
                // activity finishes right away at the end.
                if (activity != null && !activity.isActivityStopped() && !activity.isFinishing())
                {
                    PetCareDetails details = pro.petCareDetails;
                    if (details != null && details.petTypes.size() > 0)
                    {
                        if (details.services.size() <= 0)
                            PetCareServicesActivity.start(activity, details, true);
                        else if (details.petTypes.indexOf(PetType.DOGS) > -1 && EnrollmentUtils.needsRates(details.serviceDetails))
                            PetCareRatesActivity.start(activity, details, true);
                        else if (details.services.indexOf(PetCareService.BOARDING) > -1)
                        {
                            BoardingDetails boarding = (BoardingDetails) PetCareDetails.findServiceDetails(details.serviceDetails, "boarding");
                            if (boarding != null)
                            {
                                if (boarding.home.photos.size() < 3)
                                    PetCareBoardingHomePhotosActivity.start(activity, details, true);
                                else if (boarding.home.otherPets.indexOf(OtherPetType.DOGS) > -1 && boarding.dogs.size() <= 0)
                                    PetCareBoardingAboutDogsActivity.start(activity, details, true);
                                else if (EnrollmentUtils.needsDogPhotos(boarding))
                                    PetCareBoardingDogPhotosActivity.start(activity, details, true);
                            }
                        }
                    }
                    else
                        PetCareActivity.start(activity, true);
                }
            }
            // Reached by the job application and no-profile paths, even when no next screen was
            // started.
            activity.finish();
        }
        else
            DateUtil.showErrorDialog(clickListener.activity.getString(StringResources.error), errorMsg, clickListener.activity);
    }
}
