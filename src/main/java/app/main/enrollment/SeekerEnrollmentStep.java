package app.main.enrollment;

/** The steps of a family's sign-up, in their order; position counts from 1, as ProviderEnrollmentStep's. */
public enum SeekerEnrollmentStep {
    BASIC_INFORMATION_SCREEN,
    COLLECT_ADDRESS_SCREEN,
    PHOTO_UPLOAD_SCREEN,
    MEMBER_WELCOME_SCREEN;

    public final int position = ordinal() + 1;
}
