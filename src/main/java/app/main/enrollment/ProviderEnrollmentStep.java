package app.main.enrollment;

/**
 * The steps of a caregiver's sign-up, in their order; position counts from 1, as the flow's position indicator
 * shows it.
 */
public enum ProviderEnrollmentStep {
    BASIC_INFORMATION_SCREEN,
    COLLECT_ADDRESS_SCREEN,
    PET_CARE_SCREEN,
    PET_CARE_SERVICES_SCREEN,
    PET_CARE_BOARDING_PROPERTY_SCREEN,
    PET_CARE_BOARDING_PROPERTY_PHOTOS_SCREEN,
    PET_CARE_BOARDING_DOGS_SCREEN,
    PET_CARE_BOARDING_DOGS_PHOTOS_SCREEN,
    PHOTO_UPLOAD_SCREEN,
    MEMBER_WELCOME_SCREEN;

    public final int position = ordinal() + 1;
}
