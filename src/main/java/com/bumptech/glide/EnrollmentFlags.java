package com.bumptech.glide;

/**
 * The app's switches of the caregiver enrollment screens (it only kept the library's package):
 * enrollment, and with it the enrollment flow and the back key of its photo prompt, belongs to
 * the provider (caregiver) app.
 */
public final class EnrollmentFlags {
    private EnrollmentFlags() {
    }

    /** Whether the enrollment flow runs: only in the provider app. */
    public static boolean isEnrollmentFlowEnabled() {
        return e_2.isProviderApp();
    }

    /** Whether the photo prompt answers the back key (as a back result): only in the provider app. */
    public static boolean isBackHandlingEnabled() {
        return e_2.isProviderApp();
    }
}
