package com.drarivia.navigation.app;

import android.app.Activity;

/** Opens a member's profile by member id. */
public interface ProfileLauncher {
    void launchProfile(Activity activity, long memberId, boolean favorite, String serviceId);
}
