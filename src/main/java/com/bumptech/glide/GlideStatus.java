package com.bumptech.glide;

/**
 * The app's check before it reports an enrollment screen (it only kept the library's package):
 * the caregiver enrollment screens are reported by the provider app only.
 */
public final class GlideStatus {
    private GlideStatus() {
    }

    /** Whether enrollment screen events are sent: only in the provider app. */
    public static boolean isReady() {
        return e_2.isProviderApp();
    }
}
